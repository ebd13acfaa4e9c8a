/*
 * Opens ThemeBrandListActivity for one topic, passing the topic id and the current screen's brand
 * id as extras, with a fade transition between screens.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class BrandThemeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ThemeBrandListActivity.class);
        intent.putExtra("themeid", themeId);
        intent.putExtra("brandid", owner.activity.brandId);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);
    }

    BrandThemeClickListener(BrandThemeLoadCallback brandthemeloadcallback, int themeId) {
        this.owner = brandthemeloadcallback;
        this.themeId = themeId;
    }

    final BrandThemeLoadCallback owner;
    /**
     * Topic id read from the TopicID field of the reply item whose view carries this listener.
     */
    private final int themeId;
}
