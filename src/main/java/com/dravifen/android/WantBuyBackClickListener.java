/*
 * Back button handler that closes WantBuyActivity by finishing it when the view is clicked.
 */
package com.dravifen.android;

import android.view.View;

class WantBuyBackClickListener implements View.OnClickListener {
    final WantBuyActivity activity;

    WantBuyBackClickListener(WantBuyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
