/*
 * Click handler that starts Sina Weibo OAuth verification through the login activity's social
 * service. The SinaAuthListener it passes reports back to this listener's activity.
 */
package com.dravifen.android;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    SinaLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.socialService.doOauthVerify(this.activity, SHARE_MEDIA.SINA, new SinaAuthListener(this));
    }
}
