/*
 * Flat product list rows each get a listener capturing their position. On click the product's
 * shelves id is read from adapter.products at that moment, ProductContent is started from the
 * adapter's context, and the fade transition replaces the default one.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductContent;
import com.dravifen.android.R;

/**
 * Opens the product detail page for the product at the captured position and passes its shelvesId.
 */
class ProductListItemClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	private final int position;
	ProductListItemClickListener(ProductListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ProductContent.class);
		// Unlike the grouped list, no productId extra is passed here, only shelvesId.
		intent.putExtra("shelvesId", adapter.products.get(position).getShelvesId());
		adapter.context.startActivity(intent);
		// This uses adapter.activity, so the adapter must have been built with an Activity.
		adapter.activity.overridePendingTransition(R.anim.fade_right_in,
				R.anim.fade_left_out);
	}
}
