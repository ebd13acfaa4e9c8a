/*
 * Opens BrandListActivity for one brand, passing its id, a themeid of "0" and its name as "Title",
 * then applies the fade_right_in/fade_left_out transition.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class SearchBrandClickListener implements View.OnClickListener {
    final SearchBrandCallback owner;
    private final String brandName;
    private final int brandId;

    SearchBrandClickListener(SearchBrandCallback owner, int brandId, String brandName) {
        this.owner = owner;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.owner, BrandListActivity.class);
        intent.putExtra("brandid", brandId);
        // Here themeid is a String extra, while brandid is an int, so the receiver must read each
        // key with the matching type.
        intent.putExtra("themeid", "0");
        intent.putExtra("Title", brandName);
        owner.owner.startActivity(intent);
        owner.owner.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
