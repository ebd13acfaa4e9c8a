package com.dravifen.android;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.update.UmengUpdateAgent;

/**
 * Routes the user center list rows. Unlike the button menu, these start with no custom transition.
 */
class UserCenterItemClickListener implements View.OnClickListener {
	 final UserCenterActivity activity;

	UserCenterItemClickListener(UserCenterActivity paramUserCenterActivity) {
		this.activity = paramUserCenterActivity;
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.relative0: {
			Intent localIntent5 = new Intent();
			localIntent5.setClass(this.activity, MyReferralActivity.class);
			this.activity.startActivity(localIntent5);
			break;
		}
		case R.id.relative2: {
			Intent localIntent4 = new Intent();
			localIntent4.setClass(this.activity, EncourageActivity.class);
			this.activity.startActivity(localIntent4);
			break;
		}
		case R.id.relative4: {
			Intent localIntent3 = new Intent();
			localIntent3.setClass(this.activity, ContactActivity.class);
			this.activity.startActivity(localIntent3);
			break;
		}
		case R.id.relative3: {
			Intent localIntent2 = new Intent();
			localIntent2.setClass(this.activity, FeedBackActivity.class);
			// The feedback screen is given the id of the default Umeng feedback conversation as
			// conversation_id.
			FeedbackAgent agent = new FeedbackAgent(this.activity);
			Conversation conversation = agent.getDefaultConversation();
			localIntent2.putExtra("conversation_id", conversation.getId());
			this.activity.startActivity(localIntent2);
			break;
		}

		case R.id.relative1: {
			// Auto-popup is turned off, so UpdateListener decides what to show for each update
			// result.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
			UmengUpdateAgent.update(this.activity);
			break;

		}
		case R.id.relative5: {
			Intent localIntent1 = new Intent();
			// Settings need a login, so logged-out users get the login screen instead.
			if (!this.activity.loginManager.isLoggedIn()) {
				localIntent1.setClass(this.activity, UserLoginActivity.class);
			} else {
				localIntent1.setClass(this.activity, SetupActivity.class);
			}
			this.activity.startActivity(localIntent1);
			break;

		}
		}

	}
}
