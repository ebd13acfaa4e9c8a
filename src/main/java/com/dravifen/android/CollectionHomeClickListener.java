/*
 * Leaves the collection screen for MainActivity and finishes the collection screen itself.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class CollectionHomeClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	CollectionHomeClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
    	// CLEAR_TOP removes activities stacked above an existing MainActivity in the task before
    	// it is shown.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	activity.startActivity(intent);
    	activity.finish();
	}
}
