/*
 * Handles the minus button of a cart row. It lowers the CartItem's count by one, shows the new
 * value in the row's count field, and reports the item id and new count to the adapter's
 * countChangeListener when one is set.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrerel.dravifen.model.CartItem;

import java.util.List;

class CartDecreaseListener implements OnClickListener {
    final CartListAdapter adapter;

    private final List products;
    private final int position;
    private final CartListAdapter.CartViewHolder holder;

    CartDecreaseListener(CartListAdapter adapter, List products, int position, CartListAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.products = products;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int count = ((CartItem) (products.get(position))).getCount();
        // The count never goes below 1: at count 1 a click changes nothing and fires no callback.
        if (count > 1) {
            ((CartItem) (products.get(position))).setCount(count - 1);
            holder.countEdit.setText(new StringBuilder(String.valueOf(count - 1)).toString());
            if (adapter.countChangeListener != null) {
                adapter.countChangeListener.onCountChanged(((CartItem) (products.get(position))).getId(),count-1);
            }
        }

    }
}
