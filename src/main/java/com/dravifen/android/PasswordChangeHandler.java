/*
 * Handler that receives the password change outcome posted by PasswordChangeTask and updates
 * ModifyPasswordActivity. Every message first dismisses the loading dialog. Only messages with
 * what 1 are acted on, and their obj holds the server state.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 修改user登陆密码处理类
 */
class PasswordChangeHandler extends Handler {
    final ModifyPasswordActivity activity;

    PasswordChangeHandler(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 1:
                // obj is parsed through toString, so the boxed Integer from the task works. State
                // 0 means a wrong old password and 1 means success; other values such as -1 show
                // nothing.
                switch (Integer.parseInt(msg.obj.toString())) {
                    case 0:
                        Toast.makeText(activity, "您的老密码输入有误，请重新输入",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(activity, "恭喜您修改密码成功！", Toast.LENGTH_SHORT).show();
                        // On success it flags the user center, cart and home screens for refresh
                        // and logs the user out before returning RESULT_OK to the caller.
                        MyApplication.needRefreshUserCenter = true;
                        MyApplication.needRefreshCart = true;
                        MyApplication.needRefreshHome = true;
                        activity.userManager.logout();
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        break;
                }
                break;
        }
    }
}
