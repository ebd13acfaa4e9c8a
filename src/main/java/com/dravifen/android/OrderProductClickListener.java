/*
 * Opens ProductContent for one product row of the order detail adapter. It passes the product id
 * and shelves id of the item at the position captured when the listener was created.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class OrderProductClickListener implements View.OnClickListener {
    final OrderDetailActivity.OrderAdapter adapter;
    /**
     * The position is fixed at construction and looked up in adapter.items on every click.
     */
    private final int position;
    OrderProductClickListener(OrderDetailActivity.OrderAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProductContent.class);
        intent.putExtra("productId", adapter.items.get(position).getProductId());
        intent.putExtra("shelvesId", adapter.items.get(position).getShelvesId());
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
