/*
 * Processes the account-and-password login reply for UserLoginActivity. On state 1 it does four
 * things: builds a UserInfo from the reply, stores it through UserSession, flags the home and cart
 * screens for refresh, and moves temporary cart items with addCartFromTemp. It then leaves the
 * login screen in the way the activity's type selects. States 2 and 3 only show a toast and keep
 * the screen open.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements HttpHelper.SuccessCallback {
    final UserLoginActivity activity;
    private final String account;

    LoginCallback(UserLoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(String t) {

        try {
            JSONObject jsonObject = new JSONObject(t);
            JSONObject jinfo = jsonObject.getJSONObject("info");
            if (jinfo.getInt("state") == 1) {
                MyApplication.needRefreshHome = true;
                MyApplication.needRefreshCart = true;
                UserInfo user = new UserInfo();
                user.setUserId(jinfo.getInt("userid"));
                user.setUserName(this.account);
                user.setToken(jinfo.getString("token"));
                // The password is stored as an empty string, so the session saved here holds no
                // password.
                user.setPassword("");
                user.setImgUrl(jinfo.getString("imgurl"));
                user.setIsBindPhone(jinfo.getInt("isBindPhone"));
                user.setCode(jinfo.getString("code"));
                // Login type 0 marks this user as created by the account-and-password path, unlike
                // the uid logins, which pass their own codes.
                user.setLoginType(0);
                UserSession userSession = new UserSession(this.activity);
                userSession.saveUser(user);
                this.activity.addCartFromTemp(user);
                // Type 1 opens the user center and type 2 opens the cart; any other type returns
                // RESULT_OK to whichever activity started the login.
                if (this.activity.type == 1) {
                    Intent intent = new Intent(this.activity, UserCenterActivity.class);
                    this.activity.startActivity(intent);
                } else if (this.activity.type == 2) {
                    Intent intent = new Intent(this.activity, CartActivity.class);
                    // NEW_TASK with CLEAR_TOP brings an existing cart screen forward and removes
                    // the activities above it, instead of stacking another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    this.activity.setResult(Activity.RESULT_OK, intent);
                }
                this.activity.finish();
            } else if (jinfo.getInt("state") == 2) {
                Toast.makeText(this.activity, "用户名不存在 ", Toast.LENGTH_SHORT).show();
            } else if (jinfo.getInt("state") == 3) {
                Toast.makeText(this.activity, "密码错误 ", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that is not valid JSON, or lacks a field, only logs the stack trace; the user
            // sees no toast.
            e.printStackTrace();
        }

        // After a successful login finish() has already been called, so isFinishing() is true and
        // the dialog is not dismissed here; on states 2 and 3 it is.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
