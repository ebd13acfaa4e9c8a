/*
 * On confirmation, builds a GET URL from the detail activity's queryParams, the static
 * OrderDetailActivity.orderId and an empty reason, then sends it on the shared Volley queue. The
 * response and error listeners receive this object so they can reach the activity through
 * canceller.
 */
package com.dravifen.android;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

class OrderCancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderCancelClickListener canceller;
    OrderCancelConfirmListener(OrderCancelClickListener canceller) { this.canceller = canceller; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // orderId is static and set by the detail load. If the detail has not loaded yet, the URL
        // carries whatever value that field currently holds.
        String cancelOrderUrl = "https://www.shop.example/V3/QHMProduct.asmx/AbortOrder?" + canceller.activity.queryParams
                + "&orderid=" + OrderDetailActivity.orderId + "&reason=";
        HttpHelper.getRequest(canceller.activity, cancelOrderUrl,
                new OrderCancelResponseListener(this),
                new OrderCancelErrorListener(this),
                VolleyManager.getInstance(canceller.activity).getRequestQueue());
    }

}
