/*
 * Opens the theme brand list screen for one brand when its image is tapped. It passes the brand id
 * along with the theme id taken from the listing activity.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class BrandClickListener implements View.OnClickListener {
    /**
     * Used only to reach the activity, which supplies the context, the theme id and the
     * transition.
     */
    final ProductListBrandCallback owner;
    private final int brandId;

    BrandClickListener(ProductListBrandCallback owner, int brandId) {
        this.owner = owner;
        this.brandId = brandId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ThemeBrandListActivity.class);
        intent.putExtra("brandid", brandId);
        intent.putExtra("themeid", owner.activity.themeId);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
