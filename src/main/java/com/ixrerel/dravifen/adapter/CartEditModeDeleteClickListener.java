/*
 * CartListAdapter creates one of these per row, with the row's view and positions. A click passes
 * the clicked view, that row view and both positions to the adapter's itemClickListener.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

/**
 * Same forwarding for the edit-mode trash button. It reports through the same itemClickListener as
 * the normal-mode button.
 */
class CartEditModeDeleteClickListener implements View.OnClickListener {
	final CartListAdapter owner;
	private final View view;
	private final int groupPosition;
	private final int childPosition;


	CartEditModeDeleteClickListener(CartListAdapter owner, View view, int groupPosition
			, int childPosition){
		this.owner = owner;
		this.view = view;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		// Read when the click happens, so a listener set after binding is used, and a null
		// listener makes the tap do nothing.
		if(owner.itemClickListener != null){
			owner.itemClickListener.onChildClick(v, view, groupPosition
					, childPosition);
		}
	}
}
