package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.ProductListActivity;
import com.dravifen.android.R;

/**
 * Opens the product list for a theme. brandid is sent as int 0 here, while the brand listeners
 * send themeid as the String "0".
 */
final class ThemeClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    private final int themeId;

    ThemeClickListener(HomeFragment fragment, int themeId) {
        this.fragment = fragment;
        this.themeId = themeId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, ProductListActivity.class);
        intent.putExtra("themeid", themeId);
        intent.putExtra("brandid", 0);
        fragment.startActivity(intent);
        fragment.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);
    }
}
