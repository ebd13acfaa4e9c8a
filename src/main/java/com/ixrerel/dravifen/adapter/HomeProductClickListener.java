/*
 * HomeProductAdapter builds one of these per item. It relies on the adapter's context, items and
 * activity fields, and on ProductContent reading the shelvesId extra.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductContent;
import com.dravifen.android.R;

/**
 * Opens ProductContent with the shelvesId of the item at the captured position, read from the
 * adapter's list when clicked.
 */
class HomeProductClickListener implements View.OnClickListener {

    final HomeProductAdapter adapter;
    private final int position;
    HomeProductClickListener(HomeProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
    	// The adapter's context starts ProductContent; activity only supplies the transition.
    	Intent intent = new Intent(adapter.context, ProductContent.class);
    	intent.putExtra("shelvesId", adapter.items.get(position).getShelvesId());
		adapter.context.startActivity(intent);
		// Called right after startActivity so the fade transition replaces the default one.
		adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
