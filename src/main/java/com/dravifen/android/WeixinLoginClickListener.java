/*
 * Click handler that starts Weixin OAuth verification through the login activity's social service,
 * passing a WeixinAuthListener that reports the outcome.
 */
package com.dravifen.android;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    WeixinLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.socialService.doOauthVerify(this.activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }
}
