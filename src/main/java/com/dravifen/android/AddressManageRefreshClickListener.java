/*
 * Reloads the address list of the owning AddressManage activity each time the bound view is
 * clicked.
 */
package com.dravifen.android;

import android.view.View;

class AddressManageRefreshClickListener implements View.OnClickListener {
    final AddressManage activity;

    AddressManageRefreshClickListener(AddressManage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAddressList();
    }
}
