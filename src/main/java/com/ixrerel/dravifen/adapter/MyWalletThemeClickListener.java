/*
 * Each wallet theme row gets its own listener that holds the row position. The adapter supplies
 * three things: the item list the theme id is read from, the Context that starts the screen, and
 * the Activity whose transition is replaced.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.OtherActivity;
import com.dravifen.android.R;

/**
 * Opens OtherActivity with the item's theme id under "themeid", then applies the fade transition
 * right after startActivity.
 */
class MyWalletThemeClickListener implements View.OnClickListener {

    final MyWalletAdapter adapter;
    private final int position;

    MyWalletThemeClickListener(MyWalletAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(adapter.context, OtherActivity.class);
    	// The item is fetched at click time, so position must still index adapter.items when the
    	// row is tapped.
    	intent.putExtra("themeid", adapter.items.get(position).getThemeId());
		adapter.context.startActivity(intent);
		// overridePendingTransition only affects the transition just requested, so it has to
		// follow startActivity.
		adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);


    }
}
