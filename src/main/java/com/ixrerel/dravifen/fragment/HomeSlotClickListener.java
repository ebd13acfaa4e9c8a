/*
 * Each click passes the fragment's context and the target id, name and URL fixed at construction
 * to AppUtils.navigate.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeSlotClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * All three target values are final, so each slot view needs a listener of its own.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeSlotClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
        this.fragment = fragment;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View view) {
        AppUtils.navigate(fragment.context, targetId, targetName, targetUrl);
    }
}
