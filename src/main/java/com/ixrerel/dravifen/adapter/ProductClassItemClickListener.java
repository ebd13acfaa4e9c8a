/*
 * Each child row of the grouped product list gets a listener holding its group and child
 * positions. On click it resolves the product through adapter.productClasses and puts both ids as
 * extras. It then starts ProductContent from the adapter's context and replaces the transition on
 * the adapter's activity.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductContent;
import com.dravifen.android.R;

/**
 * Opens the product detail for one row, passing its product id and shelves id.
 */
class ProductClassItemClickListener implements View.OnClickListener {

	final ProductClassAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	ProductClassItemClickListener(final ProductClassAdapter adapter, final int groupPosition, final int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	/**
	 * The product is looked up at click time, so both positions must still be valid in the
	 * adapter's lists.
	 */
	public void onClick(final View v) {
		Intent intent = new Intent(adapter.context, ProductContent.class);

		// The same product is looked up twice, once per extra, through the same two positions.
		intent.putExtra("productId", adapter.productClasses
				.get(groupPosition).getProducts().get(childPosition).getProductId());
		intent.putExtra("shelvesId", adapter.productClasses
				.get(groupPosition).getProducts().get(childPosition).getShelvesId());

		adapter.context.startActivity(intent);
		// This must follow startActivity, because the transition applies to the activity just
		// started.
		adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}

}
