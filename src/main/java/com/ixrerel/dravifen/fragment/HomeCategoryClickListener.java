/*
 * Click listener that, when tapped, hands its stored target id, name and URL with the fragment's
 * context to AppUtils.navigate.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeCategoryClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The three target fields are final and set only at construction, so a differently targeted
     * view needs a separate listener.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeCategoryClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
