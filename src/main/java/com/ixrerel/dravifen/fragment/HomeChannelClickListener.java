/*
 * On each click, passes the fragment's context and the target id, name and URL captured at
 * construction to AppUtils.navigate.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeChannelClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * The targets never change after construction; one instance serves exactly one destination.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeChannelClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
