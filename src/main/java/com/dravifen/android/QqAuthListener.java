/*
 * Receives the QQ OAuth result from the social SDK. When authorization completes, it logs in
 * through UserLoginActivity.loginByUid with the returned uid and the type code "2".
 */
package com.dravifen.android;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class QqAuthListener implements SocializeListeners.UMAuthListener {
    final QqLoginClickListener outer;

    QqAuthListener(QqLoginClickListener outer) {
        this.outer = outer;
    }

    /**
     * The start, error and cancel callbacks are empty, so a failed or cancelled QQ authorization
     * gives the user no feedback.
     */
    public void onStart(SHARE_MEDIA platform) {
    }

    public void onError(SocializeException e, SHARE_MEDIA platform) {
    }

    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        this.outer.activity.loginByUid(value.getString("uid"), "2");
    }

    public void onCancel(SHARE_MEDIA platform) {
    }
}
