/*
 * Opens OrderDetailActivity for the tapped order, passing its order number and button state.
 * Before doing so it checks that the order list is loaded and that the network is connected.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderManagerActivity activity;
    OrderItemClickListener(OrderManagerActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list and a lost connection both get the same network toast, and the
        // click is dropped. position indexes orderlist directly, so the rows must be in list
        // order.
        if (activity.orderlist == null || activity.orderlist.size() <= 0
                || !JudgeNetIsConnectedReceiver.isConnected(activity)) {
            Toast.makeText(activity, "请检查当前网络状态！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderNum", activity.orderlist.get(position).getOrderNum());
        intent.putExtra("btnstate", activity.orderlist.get(position).getButtonState());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
