/*
 * When the like-state query fails, only unlocks the like toggle, leaving isCollected and the icon
 * at their current values.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class ProductContentCollectionStateFailCallback implements HttpHelper.ErrorCallback {
    final ProductContent activity;

    ProductContentCollectionStateFailCallback(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.canToggleLike = true;
    }
}
