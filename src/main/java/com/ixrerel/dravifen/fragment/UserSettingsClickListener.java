/*
 * Handles the settings rows of the user center: most rows open an activity, relative1 runs a Umeng
 * update check whose outcome goes to UmengUpdateResultListener, and relative5 opens SetupActivity
 * for a result with request code 10020. Unlike UserMenuClickListener, it sets no transition
 * animation.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ContactActivity;
import com.dravifen.android.EncourageActivity;
import com.dravifen.android.FeedBackActivity;
import com.dravifen.android.MyReferralActivity;
import com.dravifen.android.R;
import com.dravifen.android.SetupActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

class UserSettingsClickListener implements View.OnClickListener {
	   final UserCenterFragment userCenterFragment;
	   
	   UserSettingsClickListener(UserCenterFragment fragment) {
		   userCenterFragment = fragment;
	   }
	   
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.relative0:
					// 我的推荐奖
                    intent = new Intent();
                    intent.setClass(userCenterFragment.context, MyReferralActivity.class);
                    userCenterFragment.startActivity(intent);
                    break;
                case R.id.relative1:
					// 版本检测
                    // 设置后台不弹出对话框
                    UmengUpdateAgent.setUpdateAutoPopup(false);
                    // The listener is registered on every tap, before update() is called, so it is
                    // in place when the result comes back.
                    UmengUpdateAgent.setUpdateListener(new UmengUpdateResultListener(this));
                    UmengUpdateAgent.update(userCenterFragment.context);
                    break;
                case R.id.relative2:
                    intent = new Intent();
                    intent.setClass(userCenterFragment.context, EncourageActivity.class);
                    userCenterFragment.startActivity(intent);
                    break;
                case R.id.relative3:
					// 在线反馈
                    intent = new Intent();
                    intent.setClass(userCenterFragment.context, FeedBackActivity.class);
					// The feedback screen receives, under the key conversation_id, the id of the
					// default conversation from a FeedbackAgent built on the fragment's context.
					intent.putExtra("conversation_id",
							new FeedbackAgent(userCenterFragment.context).getDefaultConversation().getId());
                    userCenterFragment.startActivity(intent);
                    break;
                case R.id.relative4:
                    intent = new Intent();
                    intent.setClass(userCenterFragment.context, ContactActivity.class);
                    userCenterFragment.startActivity(intent);
                    break;
                case R.id.relative5:
					// 系统设置
                    intent = new Intent();
                    intent.setClass(userCenterFragment.context, SetupActivity.class);
                    // 10020 lets the fragment's onActivityResult tell the setup screen's reply
                    // apart from the menu's 10010 and 10030.
                    userCenterFragment.startActivityForResult(intent, 10020);
                    break;
            }
        }
    }
