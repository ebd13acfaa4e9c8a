/*
 * Receives the result of the manual update check started from the user settings: status 0 opens
 * the Umeng update dialog with the returned info, statuses 1 to 3 write a message into the
 * fragment's updatePromptView, and any other status is ignored.
 */
package com.ixrerel.dravifen.fragment;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UmengUpdateResultListener implements UmengUpdateListener {
	   final UserSettingsClickListener userSettingsClickListener;
	   
	   UmengUpdateResultListener(UserSettingsClickListener listener) {
		   userSettingsClickListener = listener;
	   }
	   
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            // 根据返回值，自行处理后续操作
            switch (updateStatus) {
                case 0: // has update
                    // The dialog is shown here because UserSettingsClickListener turns off
                    // automatic popups before starting the check.
                    UmengUpdateAgent.showUpdateDialog(userSettingsClickListener.userCenterFragment.context, updateInfo);
                    break;
                case 1: // has no update
                	userSettingsClickListener.userCenterFragment.updatePromptView.setText("已是最新");
                    break;
                case 2: // none wifi
                	userSettingsClickListener.userCenterFragment.updatePromptView.setText("没有wifi连接， 只在wifi下更新");
                    break;
                case 3: // time out
                	userSettingsClickListener.userCenterFragment.updatePromptView.setText("超时");
                    break;
            }
        }
    }
