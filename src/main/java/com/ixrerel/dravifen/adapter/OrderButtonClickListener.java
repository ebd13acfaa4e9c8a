/*
 * Handles a tap on an order row's action button, chosen by the order's button type read from the
 * adapter at click time. Type 1 calls the adapter's listener, if set, with the button, the row and
 * the position. Type 2 opens LogisticsInfoActivity, and other types do nothing.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravifen.android.LogisticsInfoActivity;
import com.dravifen.android.R;

class OrderButtonClickListener implements View.OnClickListener {

	final OrderAdapter adapter;
	private final int position;
	private final View view;
	private final String orderNum;
	private final String orderId;
	private final double orderPrice;

	OrderButtonClickListener(final OrderAdapter adapter, final int position,
			final View view, final String orderNum, final String orderId,
			final double orderPrice) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
		this.orderNum = orderNum;
		this.orderId = orderId;
		this.orderPrice = orderPrice;
	}

	public void onClick(final View v) {
		Intent intent = new Intent();
		switch (adapter.orders.get(position).getButtonType()) {
		case 1:
			//去结算
			if (adapter.buttonListener != null) {
				adapter.buttonListener.onButtonClick(v, view, position);
			}
			break;
		case 2:
			intent.setClass(adapter.context, LogisticsInfoActivity.class);
			intent.putExtra("orderNum", orderNum);
			intent.putExtra("orderId", orderId);
			// The price is sent as a String using Java's double formatting, e.g. 12.5 gives "12.5"
			// and 12 gives "12.0". The cast below needs the adapter's context to be an Activity.
			intent.putExtra("orderPrice", orderPrice+"");
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		}
	}
}
