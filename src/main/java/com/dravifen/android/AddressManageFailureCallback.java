package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class AddressManageFailureCallback implements HttpHelper.ErrorCallback {
    final AddressManage owner;

    AddressManageFailureCallback(AddressManage owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        // The error overlay is shown only when loadMode is 0.
        if (owner.loadMode == 0) {
            owner.loadingBar.setVisibility(View.GONE);
            owner.loadingLayout.setVisibility(View.VISIBLE);
            owner.errorLayout.setVisibility(View.VISIBLE);
        }
        // refreshList.d() runs on every failure, whatever loadMode is.
        owner.refreshList.d();
    }
}
