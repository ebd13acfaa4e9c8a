/*
 * Jumps back to the home tab; the host activity must be a MainActivity, or the cast throws
 * ClassCastException.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.dravifen.android.MainActivity;

class GoHomeClickListener implements View.OnClickListener {
    final CartFragment fragment;

    GoHomeClickListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).selectTab(0);
    }
}
