/*
 * Handles the back button of the lucky draw screen.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class LuckyBackClickListener implements View.OnClickListener {
    final ProductContentLucky lucky;

    LuckyBackClickListener(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onClick(View v) {
        // When the screen was opened from a push, MainActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP. An existing instance in the task then comes forward with the
        // screens above it cleared, instead of the app simply leaving.
        if (lucky.fromPush) {
            Intent intent = new Intent(lucky, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            lucky.startActivity(intent);
            lucky.overridePendingTransition(R.anim.fade_left_in, R.anim.fade_right_out);
            lucky.finish();
        }
        lucky.finish();
    }
}
