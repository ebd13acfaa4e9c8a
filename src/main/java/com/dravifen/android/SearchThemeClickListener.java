/*
 * Opens ProductListActivity for one topic, passing its id as "themeid", a brandid of 0 and its
 * name as "Title", then applies the fade_right_in/fade_left_out transition.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class SearchThemeClickListener implements View.OnClickListener {
    final SearchThemeCallback owner;
    private final String themeName;
    private final int themeId;

    SearchThemeClickListener(SearchThemeCallback owner, int themeId, String themeName) {
        this.owner = owner;
        this.themeId = themeId;
        this.themeName = themeName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.owner, ProductListActivity.class);
        intent.putExtra("themeid", themeId);
        // Here brandid is an int 0, while SearchBrandClickListener sends themeid as a String.
        intent.putExtra("brandid", 0);
        intent.putExtra("Title", themeName);
        owner.owner.startActivity(intent);
        owner.owner.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
