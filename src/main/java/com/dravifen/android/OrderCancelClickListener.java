/*
 * Asks for confirmation before cancelling an order. The positive button hands off to
 * OrderCancelConfirmListener, which sends the request. The negative button has no listener and
 * only dismisses the dialog.
 */
package com.dravifen.android;

import android.app.AlertDialog;
import android.view.View;

class OrderCancelClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    OrderCancelClickListener(OrderDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("您将取消该订单");
        builder.setPositiveButton("确定", new OrderCancelConfirmListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
