/*
 * Closes the OtherActivity it holds by calling finish when the bound back view is clicked.
 */
package com.dravifen.android;

import android.view.View;

class OtherBackClickListener implements View.OnClickListener {
    final OtherActivity activity;

    OtherBackClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
