/*
 * Dispatches clicks on the user center's list rows by view id. Three rows open a screen directly,
 * and the feedback row also passes the default conversation's id. The update row runs a manual
 * update check, and the last row opens login or setup depending on the login state. Unknown ids do
 * nothing.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.update.UmengUpdateAgent;

class UserCenterItemClickListener implements View.OnClickListener {
	 final UserCenterActivity activity;

	UserCenterItemClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.relative0: {
			Intent intent = new Intent();
			intent.setClass(this.activity, MyReferralActivity.class);
			this.activity.startActivity(intent);
			break;
		}
		case R.id.relative2: {
			Intent intent = new Intent();
			intent.setClass(this.activity, EncourageActivity.class);
			this.activity.startActivity(intent);
			break;
		}
		case R.id.relative4: {
			Intent intent = new Intent();
			intent.setClass(this.activity, ContactActivity.class);
			this.activity.startActivity(intent);
			break;
		}
		case R.id.relative3: {
			Intent intent = new Intent();
			intent.setClass(this.activity, FeedBackActivity.class);
			// The id of the agent's default conversation travels to FeedBackActivity in the
			// conversation_id extra.
			FeedbackAgent agent = new FeedbackAgent(this.activity);
			Conversation conversation = agent.getDefaultConversation();
			intent.putExtra("conversation_id", conversation.getId());
			this.activity.startActivity(intent);
			break;
		}

		case R.id.relative1: {
			// With auto popup off, UpdateListener shows the dialog or writes a status text itself;
			// the listener is registered before update() is called.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
			UmengUpdateAgent.update(this.activity);
			break;

		}
		case R.id.relative5: {
			Intent intent = new Intent();
			if (!this.activity.loginManager.isLoggedIn()) {
				intent.setClass(this.activity, UserLoginActivity.class);
			} else {
				intent.setClass(this.activity, SetupActivity.class);
			}
			this.activity.startActivity(intent);
			break;

		}
		}

	}
}
