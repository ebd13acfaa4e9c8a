/*
 * Error callback that ignores every error it gets, leaving the screen unchanged.
 */
package com.dravifen.android;

class BrandListNoopCallback implements com.ixrerel.dravifen.utils.HttpHelper.ErrorCallback {
    @Override
    public void onError(String s) {
    }

    BrandListNoopCallback(BrandListActivity activity) {
        this.activity = activity;
    }

    final BrandListActivity activity;
}
