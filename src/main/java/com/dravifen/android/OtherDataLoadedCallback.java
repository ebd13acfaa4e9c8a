package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class OtherDataLoadedCallback implements HttpHelper.SuccessCallback {
    final OtherActivity activity;

    OtherDataLoadedCallback(OtherActivity activity) {
        this.activity = activity;
    }

    /**
     * The views are hidden before parsing, so that a reply that fails to parse shows the error view,
     * and d() and e() run whatever loadMode is.
     */
    @Override
    public void onSuccess(String response) {
        // Only a first load or a retry hides the full-screen loading and error views.
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.parseProducts(response);

        activity.swipeList.d();
        activity.swipeList.e();
    }
}
