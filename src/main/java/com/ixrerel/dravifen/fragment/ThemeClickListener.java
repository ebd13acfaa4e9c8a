/*
 * Opens ProductListActivity for one theme cell built by ThemeListCallback, passing the theme id, a
 * brand id of 0 and the theme name as the title.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductListActivity;
import com.dravifen.android.R;

class ThemeClickListener implements View.OnClickListener {
	final ThemeListCallback callback;
	private final int topicId;
	private final String topicName;
	ThemeClickListener(ThemeListCallback callback, int id, String title) {
		this.callback = callback;
		this.topicId = id;
		this.topicName = title;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(callback.fragment.context,
				ProductListActivity.class);
		i.putExtra("themeid", topicId);
		i.putExtra("brandid", 0);
		i.putExtra("Title", topicName);
		callback.fragment.startActivity(i);
		// Called right after startActivity so the given enter and exit animations apply to this
		// transition.
		callback.fragment.activity.overridePendingTransition(
				R.anim.fade_right_in, R.anim.fade_left_out);
	}
}
