/*
 * Closes the checkout confirm screen when the view is clicked; no result is set here.
 */
package com.dravifen.android;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CartConfirmActivity activity;

    FinishClickListener(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
