/*
 * Click handler that opens BrandListActivity for one brand, reaching the hosting fragment through
 * the panel it was built with; the brand id, a theme id of "0" and the title go in as extras, and
 * the screen starts with a fade.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.BrandListActivity;
import com.dravifen.android.R;

final class BrandListClickListener implements View.OnClickListener {
    final BrandListCallback panel;
    private final int brandId;
    private final String title;

    BrandListClickListener(BrandListCallback panel, int brandId, String title) {
        this.panel = panel;
        this.brandId = brandId;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The extra keys match those in BrandEntryClickListener, so BrandListActivity receives the
        // same three values from either handler.
        Intent intent = new Intent(panel.fragment.context,
                BrandListActivity.class);
        intent.putExtra("brandid", brandId);
        intent.putExtra("themeid", "0");
        intent.putExtra("Title", title);
        panel.fragment.startActivity(intent);
        panel.fragment.activity.overridePendingTransition(
                R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
