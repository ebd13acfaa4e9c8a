/*
 * Forwards a click on a cart row's normal-mode trash button to the owning adapter's item-click
 * listener, passing the clicked view, the row view and the positions captured when the row was
 * bound.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {
	final CartListAdapter owner;
	private final View view;
	private final int groupPosition;
	private final int childPosition;

	CartDeleteClickListener(CartListAdapter owner, View view, int groupPosition
			, int childPosition){
		this.owner = owner;
		this.view = view;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		if(owner.itemClickListener != null){
			owner.itemClickListener.onChildClick(v, view, groupPosition
					, childPosition);
		}

	}
}
