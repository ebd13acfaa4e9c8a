/*
 * Click handler that sends the fragment's context plus the target id, name and URL stored at
 * construction to AppUtils.navigate on each tap.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeSectionClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The targets are fixed once in the constructor, so each section view needs its own instance.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeSectionClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
