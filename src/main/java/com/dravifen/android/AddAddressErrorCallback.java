/*
 * Handles a failed AddAddress request by showing a short failure toast on the listener's activity
 * and dismissing the loading dialog that the click listener opened.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

class AddAddressErrorCallback implements HttpHelper.ErrorCallback {

    private final DialogLoading loadingDialog;
    final AddAddressClickListener listener;

    AddAddressErrorCallback(AddAddressClickListener addAddressClickListener, DialogLoading dialogLoading) {
        this.listener = addAddressClickListener;
        this.loadingDialog = dialogLoading;
    }

    @Override
    public void onError(String str) {
        Toast.makeText(this.listener.activity, "添加地址失败", Toast.LENGTH_SHORT).show();
        this.loadingDialog.dismiss();
    }
}
