/*
 * Opens the avatar popup anchored at the bottom centre over the header icon, keeping it in
 * promptDialog so AvatarPickerClickListener can dismiss it later.
 */
package com.dravifen.android;

import android.view.Gravity;
import android.view.View;

import com.ixrerel.dravifen.view.AvatarPopupWindow;

class AvatarMenuClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	AvatarMenuClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The popup is given the activity's viewClickListener to handle its clicks.
		this.activity.promptDialog = new AvatarPopupWindow(this.activity,this.activity.viewClickListener);
		this.activity.promptDialog.showAtLocation((View)
				this.activity.findViewById(R.id.user_header_icon),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
