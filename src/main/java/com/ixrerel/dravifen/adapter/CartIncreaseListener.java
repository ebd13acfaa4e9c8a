/*
 * Handles the plus button of a cart row. It raises the CartItem's count by one unless stock or the
 * purchase limit blocks it, then updates the row's count field and tells the adapter's
 * countChangeListener. The count it reads is kept in the adapter's shared currentCount field, and
 * a blocked click shows a toast instead.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ixrerel.dravifen.model.CartItem;

import java.util.List;

class CartIncreaseListener implements OnClickListener {

    final CartListAdapter adapter;
    private final List products;
    private final int position;
    private final CartListAdapter.CartViewHolder holder;

    CartIncreaseListener(CartListAdapter adapter, List products, int position, CartListAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.products = products;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int accountLimit = ((CartItem) (products.get(position))).getLimit();
        int stock = ((CartItem) (products.get(position))).getStock();
        adapter.currentCount = ((CartItem) (products.get(position))).getCount();
        // Stock is checked first: with count 3 and stock 3 the stock toast shows even if the limit
        // is also reached.
        if (adapter.currentCount >= stock) {
            Toast.makeText(adapter.context, "已超过此商品库存数量，请重新选择", Toast.LENGTH_SHORT).show();
        } else if (adapter.currentCount >= accountLimit && accountLimit >= 0) {

            // A negative limit skips this check. With limit 2, stock 5 and count 2, this limit
            // toast shows and the count stays at 2.
            Toast.makeText(adapter.context, "已超过此商品限购数量，请重新选择", Toast.LENGTH_SHORT).show();
        } else {
            ((CartItem) (products.get(position))).setCount(adapter.currentCount + 1);
            holder.countEdit.setText(new StringBuilder(String.valueOf(adapter.currentCount + 1)).toString());
            if (adapter.countChangeListener != null) {
                adapter.countChangeListener.onCountChanged(((CartItem) (products.get(position))).getId(),
                        adapter.currentCount + 1);
            }
        }

    }

}
