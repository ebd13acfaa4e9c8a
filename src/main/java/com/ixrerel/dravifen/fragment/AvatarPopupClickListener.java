/*
 * Opens the avatar source chooser from the user center header: each click builds a new
 * AvatarPopupWindow wired to the fragment's avatarSourceListener and stores it in avatarPopup.
 */
package com.ixrerel.dravifen.fragment;

import android.view.Gravity;
import android.view.View;

import com.dravifen.android.R;
import com.ixrerel.dravifen.view.AvatarPopupWindow;

class AvatarPopupClickListener implements View.OnClickListener {
	   final UserCenterFragment userCenterFragment;
	   
	   AvatarPopupClickListener(UserCenterFragment fragment) {
		   userCenterFragment = fragment;
	   }
	   
        @Override
        public void onClick(View v) {
            userCenterFragment.avatarPopup = new AvatarPopupWindow(userCenterFragment.context, userCenterFragment.avatarSourceListener);
            // Each click replaces avatarPopup with a fresh popup, so AvatarSourceClickListener
            // dismisses the one shown last; it uses bottom-centre gravity and zero offsets.
            userCenterFragment.avatarPopup.showAtLocation((View) userCenterFragment.rootView.findViewById(R.id.user_header_icon), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
