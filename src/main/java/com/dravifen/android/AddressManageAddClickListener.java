/*
 * Opens the AddressAdd screen for a new address, starting it for a result under request code 100
 * so the result comes back to the AddressManage activity.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

// 添加地址按钮点击
class AddressManageAddClickListener implements View.OnClickListener {
    final AddressManage activity;

    AddressManageAddClickListener(AddressManage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressAdd.class);
        // Every extra carries a zero, "0" or empty default, so the add screen gets no existing
        // address data to fill in.
        intent.putExtra("addressId", 0);
        intent.putExtra("city1", "0");
        intent.putExtra("city2", "0");
        intent.putExtra("city3", "0");
        intent.putExtra("city4", "0");
        intent.putExtra("address", "");
        intent.putExtra("name", "");
        intent.putExtra("phone", "");
        intent.putExtra("zipcode", "");
        activity.startActivityForResult(intent, 100);
    }
}
