/*
 * Closes the Alipay login screen by finishing its activity whenever the view it is attached to is
 * clicked.
 */
package com.dravifen.android;

import android.view.View;

class AlipayCloseClickListener implements View.OnClickListener {
    final AlipayLoginActivity activity;

    AlipayCloseClickListener(AlipayLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
