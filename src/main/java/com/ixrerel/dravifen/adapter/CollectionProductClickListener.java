/*
 * Opens the ProductContent screen for a collection row, passing the item's productId and shelvesId
 * as extras.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dravifen.android.ProductContent;

class CollectionProductClickListener implements OnClickListener {

    final CollectionAdapter adapter;
    private final int position;

    CollectionProductClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent openproduct = new Intent(adapter.context, ProductContent.class);
        // The item is looked up in adapter.items when the click happens, not at bind time, so it
        // reflects the list as it is then.
        openproduct.putExtra("productId", adapter.items.get(position)
                .getProductId());
        openproduct.putExtra("shelvesId", adapter.items.get(position)
                .getShelvesId());
        adapter.context.startActivity(openproduct);
    }
}
