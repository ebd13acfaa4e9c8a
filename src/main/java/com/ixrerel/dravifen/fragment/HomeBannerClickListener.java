/*
 * Click handler that forwards a fixed target id, name and URL, together with the fragment's
 * context, to AppUtils.navigate on every tap.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeBannerClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The target values are set once in the constructor, so each clickable view needs its own
     * instance.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeBannerClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
