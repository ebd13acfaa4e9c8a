/*
 * Retry handler that hides the error layout, shows the loading bar and reloads products with
 * firstLoad set, so another failure shows the error view again through OtherErrorCallback.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

final class OtherRetryClickListener implements View.OnClickListener {
    final OtherFragment fragment;

    OtherRetryClickListener(OtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.firstLoad = true;
        fragment.loadProducts();
    }
}
