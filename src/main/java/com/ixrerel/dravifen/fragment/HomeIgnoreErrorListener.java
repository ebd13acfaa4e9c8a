/*
 * Error callback whose onError is empty, so a failed request leaves the fragment's views exactly
 * as they were.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

final class HomeIgnoreErrorListener implements HttpHelper.ErrorCallback {
    final HomeFragment fragment;

    HomeIgnoreErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
    }
}
