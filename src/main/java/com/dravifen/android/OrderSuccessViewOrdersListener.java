/*
 * Opens the order list and finishes the success screen, so leaving the list does not return to it.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class OrderSuccessViewOrdersListener implements View.OnClickListener {
    final OrderSuccessActivity activity;
    OrderSuccessViewOrdersListener(OrderSuccessActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
