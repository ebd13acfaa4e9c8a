/*
 * Click handler that opens BrandListActivity for one brand, passing the brand id, a theme id of
 * "0" and the title as Intent extras, then starting the screen from the fragment with a fade
 * transition.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.BrandListActivity;
import com.dravifen.android.R;

final class BrandEntryClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    private final int brandId;
    private final String title;

    BrandEntryClickListener(HomeFragment fragment, int brandId, String title) {
        this.fragment = fragment;
        this.brandId = brandId;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, BrandListActivity.class);
        intent.putExtra("brandid", brandId);
        intent.putExtra("themeid", "0");
        intent.putExtra("Title", title);
        fragment.startActivity(intent);
        // overridePendingTransition only takes effect when called right after startActivity, so it
        // has to stay directly after the start.
        fragment.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);
    }
}
