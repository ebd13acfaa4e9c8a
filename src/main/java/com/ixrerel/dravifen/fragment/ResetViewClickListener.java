/*
 * Retry action for the cart's error screen: it hides the error layout, shows the loading bar and
 * loading layout, then reloads the cart data.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

class ResetViewClickListener implements View.OnClickListener {
    final CartFragment fragment;

    ResetViewClickListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadCartData();
    }
}
