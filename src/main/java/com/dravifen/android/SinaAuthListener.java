/*
 * Receives the Sina Weibo OAuth result from the social SDK. When it completes, it logs in through
 * UserLoginActivity.loginByUid with the returned uid and the type code "1".
 */
package com.dravifen.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
    final SinaLoginClickListener outer;

    SinaAuthListener(SinaLoginClickListener outer) {
        this.outer = outer;
    }

    /**
     * The start, error and cancel callbacks do nothing.
     */
    public void onStart(SHARE_MEDIA platform) {
    }

    public void onError(SocializeException e, SHARE_MEDIA platform) {
    }

    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // A null bundle, or a missing or empty uid, is ignored, so no login request is made.
        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
            this.outer.activity.loginByUid(value.getString("uid"), "1");
        }
    }

    public void onCancel(SHARE_MEDIA platform) {
    }
}
