/*
 * Click handler on the user login screen that opens the Alipay login activity and waits for a
 * result from it.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class AlipayLoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;

    AlipayLoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AlipayLoginActivity.class);
        // Android hands request code 10010 back to the login activity's onActivityResult, so that
        // handler can tell the Alipay result apart from other results.
        this.activity.startActivityForResult(intent, 10010);
    }
}
