/*
 * Runs the action behind the order detail button, chosen by the activity's status. Status 1 starts
 * payment for the static order number. Status 2 opens LogisticsInfoActivity with the order number,
 * the order id and the total price as a string.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class OrderDetailActionClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    OrderDetailActionClickListener(OrderDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Other status values, including the 0 set after a successful payment, match no case and
        // do nothing. The intent is only used by case 2.
        switch (activity.status) {
            case 1:
                activity.payOrder(OrderDetailActivity.orderNum);
                break;
            case 2:
                intent.setClass(activity, LogisticsInfoActivity.class);
                intent.putExtra("orderNum", OrderDetailActivity.orderNum);
                intent.putExtra("orderId", OrderDetailActivity.orderId);
                intent.putExtra("orderPrice", OrderDetailActivity.totalPrice + "");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
                break;
        }
    }
}
