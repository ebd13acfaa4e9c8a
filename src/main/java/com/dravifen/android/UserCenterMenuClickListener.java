package com.dravifen.android;

import android.content.Intent;
import android.view.View;

/**
 * Routes the six user center buttons to their screens, each with a right-in, left-out transition.
 * Unknown ids do nothing.
 */
class UserCenterMenuClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	UserCenterMenuClickListener(UserCenterActivity paramUserCenterActivity) {
		this.activity = paramUserCenterActivity;
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn1: {
			Intent localIntent3 = new Intent(this.activity, CartActivity.class);
			// Cart and orders start for a result under request code 10010, so the user center
			// hears when they return. The other four start plainly.
			this.activity.startActivityForResult(localIntent3, 10010);
			this.activity.overridePendingTransition(R.anim.fade_right_in,R.anim.fade_left_out);
			break;
		}
		case R.id.btn2: {
			Intent localIntent2 = new Intent(this.activity,
					OrderManagerActivity.class);
			this.activity.startActivityForResult(localIntent2, 10010);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		case R.id.btn3: {
			Intent localIntent6 = new Intent(this.activity,
					CollectionActivity.class);
			this.activity.startActivity(localIntent6);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		case R.id.btn4: {
			Intent localIntent5 = new Intent(this.activity,
					AddressManage.class);
			this.activity.startActivity(localIntent5);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;

		}
		case R.id.btn5: {
			Intent localIntent4 = new Intent(this.activity,
					WantBuyActivity.class);
			this.activity.startActivity(localIntent4);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;

		}
		case R.id.btn6: {
			Intent localIntent1 = new Intent(this.activity,
					MyLuckyActivity.class);
			this.activity.startActivity(localIntent1);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		}

	}
}
