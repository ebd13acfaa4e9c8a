/*
 * On a failed order-list load it calls d() and e() on the pull list view, as the success path
 * does. The loading bar is left as it is.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class OrderManagerLoadErrorListener implements HttpHelper.ErrorCallback {
    final OrderManagerActivity activity;
    OrderManagerLoadErrorListener(OrderManagerActivity activity) { this.activity = activity; }

    @Override
    public void onError(String error) {
        activity.pullListView.d();
        activity.pullListView.e();
    }

}
