/*
 * Opens ProductContent for a tapped search result, passing its product number as "productId" and
 * its sale product number as "shelvesId". The position indexes activity.results directly, so the
 * list must show the results in the same order with no header rows.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	SearchResultItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ProductContent.class);
		intent.putExtra("productId", activity.results
				.get(position).getProductSn());
		intent.putExtra("shelvesId", activity.results
				.get(position).getQhmSaleProductSn());
		activity.startActivity(intent);
	}
}
