/*
 * Handles the server reply to an add-to-cart request made through ShoppingCartHelper. A state of 1
 * marks the app-wide cart as stale and notifies the helper's listener. A state of 0 is treated as
 * an expired session that logs out and leaves the screen, and anything else, including an
 * unparseable reply, shows a failure toast.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddToCartCallback implements HttpHelper.SuccessCallback {
    final ShoppingCartHelper helper;

    AddToCartCallback(ShoppingCartHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String t) {

        try {
            JSONObject jsonObject = new JSONObject(t);
            JSONObject jinfo = jsonObject.getJSONObject("info");
            if (jinfo.getInt("state") == 1) {
                // The flag is set before the listener runs, so any screen that checks
                // needRefreshCart reloads its cart.
                MyApplication.needRefreshCart = true;
                // The helper's callback is optional, so a missing listener only skips the
                // notification.
                if (this.helper.callback != null) {
                    this.helper.callback.onUpdated();
                }
            } else if (jinfo.getInt("state") == 0) {
                // Order matters: logout clears the session before the login screen opens, and then
                // the calling activity is closed.
                Toast.makeText(this.helper.context, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                this.helper.session.logout();
                this.helper.session.goToLogin();
                this.helper.activity.finish();
            } else {
                Toast.makeText(this.helper.context, "添加购物车失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.helper.context, "添加购物车失败", Toast.LENGTH_SHORT).show();
        }
    }
}
