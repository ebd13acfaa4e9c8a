/*
 * Back button handler for WebActivity. When the page was opened from a push, it first brings
 * MainActivity forward with a fade transition. In every case the web screen then finishes.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.fromPush) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task and removes the screens above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.fade_left_in, R.anim.fade_right_out);
            this.activity.finish();
        }
        this.activity.finish();
    }
}
