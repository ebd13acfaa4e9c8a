package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class OtherDataLoadedCallback implements HttpHelper.SuccessCallback {
    final OtherActivity activity;

    OtherDataLoadedCallback(OtherActivity activity) {
        this.activity = activity;
    }

    /**
     * Parsing comes before any view changes, and d() and e() run whatever loadCount is.
     */
    @Override
    public void onSuccess(String response) {
        activity.parseProducts(response);

        // Only a first load or a retry hides the full-screen loading and error views.
        if (activity.loadCount == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
        }

        activity.swipeList.d();
        activity.swipeList.e();
    }
}
