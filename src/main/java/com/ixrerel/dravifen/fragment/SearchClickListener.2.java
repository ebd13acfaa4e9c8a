package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.R;
import com.dravifen.android.SearchActivity;

final class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens search with no extras. The transition override must follow startActivity to apply
        // to this launch.
        Intent intent = new Intent(fragment.context, SearchActivity.class);
        fragment.startActivity(intent);
        fragment.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);
    }
}
