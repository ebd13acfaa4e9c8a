/*
 * Error callback whose onError does nothing, so a failed request leaves every view on the fragment
 * unchanged.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

final class HomeSilentErrorListener implements HttpHelper.ErrorCallback {
    final HomeFragment fragment;

    HomeSilentErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
    }
}
