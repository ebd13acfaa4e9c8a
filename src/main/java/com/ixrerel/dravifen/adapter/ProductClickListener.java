/*
 * Opens the detail screen for the product at a fixed position in a ProductAdapter. Type 1 opens
 * the lottery screen and any other type the ordinary one, and both get the shelvesId extra.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductContent;
import com.dravifen.android.ProductContentLucky;
import com.dravifen.android.R;

class ProductClickListener implements View.OnClickListener {
	
	final ProductAdapter adapter;
	private final int position;
	
	ProductClickListener(ProductAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up at click time, so the list must still hold this position when the
		// click happens.
		if (adapter.items.get(position).getType() == 1) {
			Intent intent = new Intent(adapter.context, ProductContentLucky.class);
			intent.putExtra("shelvesId", adapter.items.get(position).getShelvesId());
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, ProductContent.class);
			intent.putExtra("shelvesId", adapter.items.get(position).getShelvesId());
			adapter.context.startActivity(intent);
		}
		// Called right after startActivity, where Android applies the override to the transition
		// just started.
		adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}
}
