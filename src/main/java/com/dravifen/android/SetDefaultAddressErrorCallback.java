/*
 * Network error callback for setting a default address. It shows the same failure toast as a
 * state-0 reply and dismisses the loading dialog, leaving the address list untouched.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.dravifen.android.AddressManage.AddressActionHandler;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

class SetDefaultAddressErrorCallback implements HttpHelper.ErrorCallback {
    final AddressActionHandler owner;
    private final DialogLoading loading;

    SetDefaultAddressErrorCallback(AddressActionHandler owner, DialogLoading loading) {
        this.owner = owner;
        this.loading = loading;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.owner.addressManage, "设置默认地址失败", Toast.LENGTH_SHORT).show();
        this.loading.dismiss();
    }
}
