/*
 * Tap handler holding one target id, name and URL, which it sends with the fragment's context to
 * AppUtils.navigate whenever the view is clicked.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeEntryClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * All three target values are fixed in the constructor, so each view gets its own listener
     * instance.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeEntryClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
