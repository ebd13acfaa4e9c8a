/*
 * Forwards an item action from the collection adapter to the activity's delete confirmation,
 * passing the row position and parent view; the clicked view itself is not passed on.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.CollectionAdapter;

class CollectionItemClickListener implements CollectionAdapter.CollectionItemListener {
	final CollectionActivity activity;

	CollectionItemClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View v, View parent, final int position) {
		activity.confirmDelete(position, parent);
	}
}
