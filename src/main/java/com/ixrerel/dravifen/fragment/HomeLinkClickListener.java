/*
 * Click handler that calls AppUtils.navigate with the fragment's context and the target id, name
 * and URL it was created with.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

final class HomeLinkClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    /**
     * These targets are final and set only in the constructor, so each linked view needs a
     * separate instance.
     */
    private final int targetId;
    private final String targetName;
    private final String targetUrl;

    HomeLinkClickListener(HomeFragment fragment, int targetId, String targetName, String targetUrl) {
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
