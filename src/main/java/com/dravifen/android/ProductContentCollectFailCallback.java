/*
 * On a failed like request, shows the failure toast and sets canToggleLike again so the like can
 * be retried.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentCollectFailCallback implements HttpHelper.ErrorCallback {
    final ProductContent activity;

    ProductContentCollectFailCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, "添加我喜欢失败", Toast.LENGTH_SHORT).show();
        activity.canToggleLike = true;
    }
}
