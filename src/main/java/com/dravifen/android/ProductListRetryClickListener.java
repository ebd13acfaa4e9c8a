/*
 * Retry button for the product list: a click puts ProductListActivity back in load mode 0 and
 * calls loadProducts again.
 */
package com.dravifen.android;

import android.view.View;

class ProductListRetryClickListener implements View.OnClickListener {
	final ProductListActivity activity;

	ProductListRetryClickListener(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Zero lets the load callbacks switch the full-screen loading and error views.
		activity.loadMode = 0;
		activity.loadProducts();
	}
}
