/*
 * Empties ClassFragment's search box when the clear control is tapped.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ClassFragment fragment;

    ClearTextClickListener(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
    }
}
