/*
 * Routes the user center's six menu buttons to their screens, each followed by the same slide
 * transition. Cart and orders start with request code 10010 so a result returns to the user
 * center; the other four screens start without a result.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class UserCenterMenuClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	UserCenterMenuClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn1: {
			Intent intent = new Intent(this.activity, CartActivity.class);
			// Cart and orders share 10010, so the code alone does not tell their results apart.
			this.activity.startActivityForResult(intent, 10010);
			// The transition call must follow the launch call to apply to it.
			this.activity.overridePendingTransition(R.anim.fade_right_in,R.anim.fade_left_out);
			break;
		}
		case R.id.btn2: {
			Intent intent = new Intent(this.activity,
					OrderManagerActivity.class);
			this.activity.startActivityForResult(intent, 10010);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		case R.id.btn3: {
			Intent intent = new Intent(this.activity,
					CollectionActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		case R.id.btn4: {
			Intent intent = new Intent(this.activity,
					AddressManage.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;

		}
		case R.id.btn5: {
			Intent intent = new Intent(this.activity,
					WantBuyActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;

		}
		case R.id.btn6: {
			Intent intent = new Intent(this.activity,
					MyLuckyActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.fade_right_in,
					R.anim.fade_left_out);
			break;
		}
		}

	}
}
