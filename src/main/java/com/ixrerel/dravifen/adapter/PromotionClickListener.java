/*
 * Handles taps on a cart row's spec edit area. It finds the promotion products whose sale product
 * id equals the tapped item's and passes each match, the item and its position to the adapter's
 * promotion listener.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

import com.ixrerel.dravifen.model.CartItem;

import java.util.List;

class PromotionClickListener implements View.OnClickListener {
	final CartListAdapter owner;
	private final List items;
	private final int position;

	PromotionClickListener(CartListAdapter owner, List items, int position){
		this.owner = owner;
		this.items = items;
		this.position = position;
	}

	public void onClick(View view) {
		if(owner.promotions != null){
			for (int i = 0; i < owner.promotions.size(); i++) {

				// Every matching promotion fires the callback, so duplicate ids report more than
				// once.
				if(((CartItem) items.get(position))
						.getSaleProductId().equals(owner.promotions.get(i).getSaleProductId())){
					if(owner.promotionListener != null){
						owner.promotionListener.onPromotionClick(owner.promotions.get(i)
								, (CartItem) items.get(position), position);
					}

				}

			}
		}
	}
}
