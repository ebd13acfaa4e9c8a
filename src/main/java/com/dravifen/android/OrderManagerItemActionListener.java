/*
 * Row-button callback from OrderAdapter. It looks up the order at the given position in the
 * activity's orderlist and starts payment with that order's number.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.OrderAdapter;

class OrderManagerItemActionListener implements OrderAdapter.OrderButtonListener {
    final OrderManagerActivity activity;
    OrderManagerItemActionListener(OrderManagerActivity activity) { this.activity = activity; }

    @Override
    public void onButtonClick(View view, View btnTextView,int postion) {
        activity.payOrder(activity.orderlist.get(postion).getOrderNum());
    }

}
