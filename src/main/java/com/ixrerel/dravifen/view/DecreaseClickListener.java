/*
 * Lowers the displayed buy count by one, never below 1, and swaps both arrows' drawables to match.
 */
package com.ixrerel.dravifen.view;

import android.view.View;

import com.dravifen.android.R;

class DecreaseClickListener implements View.OnClickListener {
	final VersionItemView view;
	private final int stock;

	DecreaseClickListener(VersionItemView view, int stock) {
		this.view = view;
		this.stock = stock;
	}

	@Override
		public void onClick(View v) {
			int count = Integer.parseInt(view.countText.getText().toString());
			if(count>1){
				view.countText.setText(String.valueOf(count-1));
			}
			// Uses the intended new value even when no decrement happened, so at count 1 the down
			// arrow keeps its inactive look.
			if (count-1 <= 1) {
				view.downArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_down1));
			} else {
				view.downArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_down));
			}
			if (count-1 < stock) {
				view.upArrow.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bl_sc_up));
			}
		}
}
