/*
 * Error callback for the product load that shows the error view and layout and hides the loading
 * bar only while firstLoad is set; other failures change nothing on screen.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

final class OtherErrorCallback implements HttpHelper.ErrorCallback {
    final OtherFragment fragment;

    OtherErrorCallback(OtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        if (fragment.firstLoad) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
