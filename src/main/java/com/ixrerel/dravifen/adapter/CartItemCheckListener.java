/*
 * Toggles a cart item's selection when its row is tapped, restyles the row through the bound view
 * holder, then reports the change to the adapter's select listener along with every group. While
 * no select listener is set, nothing happens, not even the toggle.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.CartItem;

import java.util.List;

class CartItemCheckListener implements View.OnClickListener{
	final CartListAdapter owner;
	private final List items;
	private final int position;
	private final CartListAdapter.CartViewHolder holder;
	private final int groupPosition;
	private final View itemView;

	CartItemCheckListener(CartListAdapter owner, List items, int position
			, CartListAdapter.CartViewHolder holder, int groupPosition, View itemView){
		this.owner = owner;
		this.items = items;
		this.position = position;
		this.holder = holder;
		this.groupPosition = groupPosition;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		if(owner.selectListener != null){
			// Only an unselected item with shelves status 0 becomes selected. A selected item, or
			// any item with another status, ends up deselected with the plain border, which
			// matches how getChildView styles rows.
			if(!((CartItem) items.get(position))
					.isSelected() && ((CartItem) items.get(position)).getShelvesStatus() == 0){
				holder.itemLayout.setBackgroundDrawable(owner.activity.getResources()
						.getDrawable(R.drawable.cart_border1));
				holder.cornerIcon.setVisibility(View.VISIBLE);
				((CartItem) items.get(position)).setSelected(true);
			}else{
				holder.itemLayout.setBackgroundDrawable(owner.activity.getResources()
						.getDrawable(R.drawable.cart_border));
				holder.cornerIcon.setVisibility(View.GONE);
				((CartItem) items.get(position)).setSelected(false);
			}

			// The list is stored back on the group at groupPosition before the listener receives
			// the whole group list.
			owner.cartGroups.get(groupPosition).setItems(items);
			owner.selectListener.onSelectChanged(view, itemView, position
					, owner.cartGroups);
		}
	}
}
