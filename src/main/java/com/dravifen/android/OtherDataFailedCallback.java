/*
 * Handles a failed product-list request for OtherActivity: only in loadMode 0 does it swap the
 * loading bar for the full-screen error view, and it always ends by calling d() and e() on
 * swipeList.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class OtherDataFailedCallback implements HttpHelper.ErrorCallback {
    final OtherActivity activity;

    OtherDataFailedCallback(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // loadMode 0 comes from OtherRetryClickListener; the pull gestures set 1 or 2 and leave
        // the full-screen views alone.
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }

        // This runs on every failure, whatever loadMode is, before d() and e().
        activity.decrementPage();

        activity.swipeList.d();
        activity.swipeList.e();
    }
}
