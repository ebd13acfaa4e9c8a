/*
 * Records that the guide has been shown by writing isShow=true to the activity's preferences with
 * a synchronous commit, then starts the main activity.
 */
package com.dravifen.android;

import android.view.View;

class GuideStartClickListener implements View.OnClickListener {
    final NewGuideActivity activity;
    GuideStartClickListener(NewGuideActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.preferences.edit().putBoolean("isShow", true).commit();
        activity.startMainActivity();
    }
}
