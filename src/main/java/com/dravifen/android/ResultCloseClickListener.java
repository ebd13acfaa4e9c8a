/*
 * Closes the cart screen after setting result code 10030 with an empty intent, letting the
 * caller's onActivityResult distinguish this exit.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
    final CartActivity activity;

    ResultCloseClickListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(10030, new Intent());
        this.activity.finish();
    }
}
