/*
 * Network error callback for a WantBuyActivity submission. It shows the same failure toast as a
 * rejected submit and dismisses the loading dialog, keeping the screen open.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

class SubmitErrorCallback implements HttpHelper.ErrorCallback {
    final WantBuyActivity activity;
    private final DialogLoading loading;

    SubmitErrorCallback(WantBuyActivity activity, DialogLoading loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity, "提交失败", Toast.LENGTH_SHORT).show();
        this.loading.dismiss();
    }
}
