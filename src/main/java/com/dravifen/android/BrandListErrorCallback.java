/*
 * On a failed brand list request, calls d() and e() on the refresh list. Only when loadMode is 0
 * does it swap the spinner for the error panel; the refresh listener sets modes 1 and 2, and those
 * leave the current list on screen.
 */
package com.dravifen.android;

import android.view.View;

class BrandListErrorCallback implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    @Override
    public void onError(String s) {
        activity.refreshListView.d();
        activity.refreshListView.e();
        if (activity.loadMode == 0) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    BrandListErrorCallback(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
