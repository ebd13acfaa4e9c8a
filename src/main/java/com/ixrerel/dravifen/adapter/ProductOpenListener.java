/*
 * Opens the ProductContent screen for a cart row, passing only the item's shelvesId, and applies a
 * fade transition.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrerel.dravifen.model.CartItem;
import com.dravifen.android.ProductContent;
import com.dravifen.android.R;

import java.util.List;

class ProductOpenListener implements OnClickListener {
    private final List products;
    private final int position;
    final CartListAdapter adapter;

    ProductOpenListener(CartListAdapter adapter, List products, int position) {
        this.adapter = adapter;
        this.products = products;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent openproduct = new Intent(adapter.context, ProductContent.class);
        openproduct.putExtra("shelvesId", ((CartItem) products.get(position))
                .getShelvesId());
        adapter.context.startActivity(openproduct);
        // overridePendingTransition must follow startActivity directly to apply to this launch; it
        // needs the adapter's activity, while the context alone is enough to start the screen.
        adapter.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);

    }
}
