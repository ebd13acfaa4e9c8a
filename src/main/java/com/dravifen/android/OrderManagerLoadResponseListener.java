/*
 * On a successful order-list load it hides the loading bar and passes the raw response to
 * parseOrderList. It then calls d() and e() on the pull list view.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class OrderManagerLoadResponseListener implements HttpHelper.SuccessCallback {
    final OrderManagerActivity activity;
    OrderManagerLoadResponseListener(OrderManagerActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String response) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.parseOrderList(response);
        activity.pullListView.d();
        activity.pullListView.e();
    }

}
