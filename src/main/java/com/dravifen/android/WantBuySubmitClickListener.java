/*
 * Calls WantBuyActivity.submit for every click on the attached view, so repeated taps each submit
 * again.
 */
package com.dravifen.android;

import android.view.View;

class WantBuySubmitClickListener implements View.OnClickListener {
    final WantBuyActivity activity;

    WantBuySubmitClickListener(WantBuyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.submit();
    }
}
