/*
 * Click listener bound to one referral entry. It carries that entry's title and content and opens
 * MyCenterContentActivity with them as extras, leaving the referral screen open beneath.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

/**
 * 点击监听
 */
class ReferralItemClickListener implements View.OnClickListener {
    final MyReferralActivity activity;
    private final String title;
    private final String content;

    ReferralItemClickListener(MyReferralActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.setClass(activity, MyCenterContentActivity.class);
        activity.startActivity(intent);
    }
}
