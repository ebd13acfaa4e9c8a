/*
 * Created for each cart group with its position. A click looks up that group's themeId in
 * owner.cartGroups at that moment and passes it as the themeid extra.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.OtherActivity;
import com.dravifen.android.R;

/**
 * Opens OtherActivity with the clicked group's themeId. It starts from owner.activity so the
 * transition override applies to that activity.
 */
class CartPromotionThemeClickListener implements View.OnClickListener {
	final CartListAdapter owner;
	private final int groupPosition;

	CartPromotionThemeClickListener(CartListAdapter owner, int groupPosition){
		this.owner = owner;
		this.groupPosition = groupPosition;
	}

	public void onClick(View v) {
		// The Intent is built from owner.context, but owner.activity starts it.
		Intent intent = new Intent(owner.context,
				OtherActivity.class);
		intent.putExtra("themeid",
				owner.cartGroups.get(groupPosition).getThemeId());
		owner.activity.startActivity(intent);
		// Must come right after startActivity to replace the default animation with this pair.
		owner.activity.overridePendingTransition(R.anim.fade_right_in,
				R.anim.fade_left_out);
	}
}
