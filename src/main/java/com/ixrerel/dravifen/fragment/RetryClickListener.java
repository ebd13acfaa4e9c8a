/*
 * Retry handler that shows loading, hides the error layout, and restarts the fragment's loads in
 * order: page indicator, home data, the all-buy list and the countdown.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.initPageIndicator();
        fragment.loadHomeData();
        fragment.loadAllBuy();
        fragment.initCountdown();
    }
}
