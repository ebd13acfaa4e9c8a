/*
 * Checks the account-state reply for the user center: info.state 0 means the account is no longer
 * valid, so it warns, logs out and shows the login layout in place of the button layout; state 1
 * redraws the user info through bindUserInfo. Other states and JSON errors change nothing on
 * screen.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class UserAccountStateCallback implements HttpHelper.SuccessCallback {

    final UserCenterFragment userCenterFragment;

    UserAccountStateCallback(UserCenterFragment fragment) {
        userCenterFragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response).getJSONObject("info");
            int state = obj.getInt("state");

            if (state == 0) {
                Toast.makeText(userCenterFragment.context, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                // 注销登陆
                userCenterFragment.userSession.logout();
                // 显示登陆布局
                userCenterFragment.loginLayout.setVisibility(View.VISIBLE);
                userCenterFragment.buttonLayout.setVisibility(View.GONE);
            } else if (state == 1) {
                // 显示刷新过账户状态的信息
                userCenterFragment.bindUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
