/*
 * Forwards a tap to AppUtils.navigate, supplying the fragment's context and the fixed target id,
 * name and URL given at construction.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomePromoClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The target fields cannot change after construction, so one listener is bound to one
     * destination.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomePromoClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View v) {
        AppUtils.navigate(fragment.context, targetId, targetName, targetUrl);
    }
}
