/*
 * Error callback with an empty onError: a failed request neither changes any view nor reports
 * anything.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

final class HomeQuietErrorListener implements HttpHelper.ErrorCallback {
    final HomeFragment fragment;

    HomeQuietErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
    }
}
