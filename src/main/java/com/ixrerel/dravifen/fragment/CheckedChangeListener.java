/*
 * Mirrors the cart's select-all check box into CartFragment.allSelected, which
 * SelectAllClickListener reads when deciding which items to select.
 */
package com.ixrerel.dravifen.fragment;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CartFragment fragment;

    CheckedChangeListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        fragment.allSelected = checked;
    }
}
