/*
 * Adapter button callback that forwards the clicked row's position to MyLuckyActivity.submitPrize;
 * both view arguments are ignored.
 */
package com.dravifen.android;

import android.view.View;

/**
 * listview item监听器
 */
class LuckyItemClickListener implements com.ixrerel.dravifen.adapter.LuckyAdapter.OnButtonClickListener {
    final MyLuckyActivity activity;

    LuckyItemClickListener(MyLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, View v, int position) {
        activity.submitPrize(position);
    }
}
