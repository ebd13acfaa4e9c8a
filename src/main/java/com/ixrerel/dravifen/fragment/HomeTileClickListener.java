/*
 * Tap listener that sends its constructor-given target id, name and URL, with the fragment's
 * context, to AppUtils.navigate.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeTileClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The target values are set only once, so a tile with a different destination needs a separate
     * instance.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeTileClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
