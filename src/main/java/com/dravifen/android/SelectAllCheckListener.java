/*
 * Mirrors the select-all checkbox state into the activity's allSelected flag, which
 * SelectAllClickListener reads when deciding whether to check items.
 */
package com.dravifen.android;

import android.widget.CompoundButton;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartActivity activity;

    SelectAllCheckListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.allSelected = isChecked;
    }
}
