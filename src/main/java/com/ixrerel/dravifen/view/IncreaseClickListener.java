/*
 * Handles a tap on the plus arrow. It raises the buy count by one while the count is below both
 * the stock captured at construction and the purchase limit, then sets the arrow drawables for the
 * new state.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductInfo;

class IncreaseClickListener implements View.OnClickListener {
	final VersionItemView view;
	private final int stock;
	private final ProductInfo product;


	IncreaseClickListener(VersionItemView view, int stock, ProductInfo product) {

		this.view = view;
		this.stock = stock;
		this.product = product;

	}

	@Override
		public void onClick(View v) {
			int count = Integer.parseInt(view.countText.getText().toString());
			// a limit of -1 means no purchase limit
			if(count<stock&&(count<product.getLimitCount()||product.getLimitCount()==-1)){
				view.countText.setText(String.valueOf(count+1));
				view.downArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_down));
			}
			// Example: with stock 5, limit 3 and count 2, the count becomes 3; 3 is not below 3,
			// so the up arrow takes its inactive drawable.
			if (count + 1 < stock) {
				if(count+1<product.getLimitCount()||product.getLimitCount()==-1){
					view.upArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_up));
				}else{
					view.upArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_up1));
				}
			}else{
				view.upArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_up1));
			}
		}
}
