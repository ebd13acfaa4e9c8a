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
            for (int i2 = 0; i2 < this.activity.groups.get(i).getItems().size(); i2++) {
                if (!this.activity.allSelected || this.activity.groups.get(i).getItems().get(i2).getState() != 0) {
                    this.activity.groups.get(i).getItems().get(i2).setChecked(false);
                } else {
                    this.activity.groups.get(i).getItems().get(i2).setChecked(true);
                }
                this.activity.cartAdapter.notifyDataSetChanged();
            }
        }
        this.activity.recalculatePrice();
    }
}
