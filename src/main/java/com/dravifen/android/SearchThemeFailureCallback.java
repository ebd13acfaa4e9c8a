/*
 * Error callback for a SearchActivity request; onError ignores the error text and leaves every
 * view as it was.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class SearchThemeFailureCallback implements HttpHelper.ErrorCallback {
    final SearchActivity owner;

    SearchThemeFailureCallback(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
    }
}
