/*
 * Skip button on the start screen: it stops the countdown so it cannot fire later, then enters the
 * main screen.
 */
package com.dravifen.android;

import android.view.View;

class StartSkipListener implements View.OnClickListener {
	final StartAdHandler owner;

	StartSkipListener(StartAdHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.timer.cancel();
		owner.activity.enterMain();
	}
}
