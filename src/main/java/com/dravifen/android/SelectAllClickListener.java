/*
 * Applies the allSelected flag to every item in every cart group, then recalculates the price once
 * at the end.
 */
package com.dravifen.android;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final CartActivity activity;

    SelectAllClickListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < this.activity.groups.size(); i++) {
            for (int j = 0; j < this.activity.groups.get(i).getItems().size(); j++) {
                // An item is checked only when allSelected is true and its state is 0; an item in
                // any other state is unchecked even when selecting all.
                if (!this.activity.allSelected || this.activity.groups.get(i).getItems().get(j).getState() != 0) {
                    this.activity.groups.get(i).getItems().get(j).setChecked(false);
                } else {
                    this.activity.groups.get(i).getItems().get(j).setChecked(true);
                }
                // The adapter is notified once per item inside the loop, not once per click.
                this.activity.cartAdapter.notifyDataSetChanged();
            }
        }
        this.activity.recalculatePrice();
    }
}
