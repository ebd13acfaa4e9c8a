/*
 * Handles a tap on the start-screen ad. It stops the countdown, then opens the ad's target on top
 * of MainActivity, so going back from the target lands on the main screen. Type "1" opens a
 * product page with the url as its shelves id, type "10" opens a web page, and any other type just
 * enters the main screen.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class StartAdClickListener implements View.OnClickListener {
	final StartAdHandler owner;
	private final String type;
	private final String url;
	private final String title;

	StartAdClickListener(
			StartAdHandler owner, String type, String url, String title) {
		this.owner = owner;
		this.type = type;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// Cancelled first so the countdown cannot also call enterMain while the target is opening.
		owner.activity.timer.cancel();
		Intent mainIntent = new Intent(owner.activity, MainActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// type "1": product page, type "10": web page
		if (type.equals("1")) {
			Intent contentIntent = new Intent(
					owner.activity, ProductContent.class);
			contentIntent.putExtra("shelvesId", url);
			Intent[] intents = { mainIntent, contentIntent };
			owner.activity.startActivities(intents);
			owner.activity.overridePendingTransition(R.anim.fade,
					R.anim.hold);
			// The start screen finishes so that going back does not return to the ad.
			owner.activity.finish();
		} else if (type.equals("10")) {
			Intent contentIntent = new Intent(owner.activity,
					WebActivity.class);
			contentIntent.putExtra("title", title);
			contentIntent.putExtra("weburl", url);
			Intent[] intents = { mainIntent, contentIntent };
			owner.activity.startActivities(intents);
			owner.activity.overridePendingTransition(R.anim.fade,
					R.anim.hold);
			owner.activity.finish();
		} else {
			owner.activity.enterMain();
		}
	}
}
