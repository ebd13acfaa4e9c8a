/*
 * Error callback for a SearchActivity request; onError ignores the error text and leaves the
 * screen unchanged.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class SearchFailureCallback implements HttpHelper.ErrorCallback {
    final SearchActivity owner;

    SearchFailureCallback(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
    }
}
