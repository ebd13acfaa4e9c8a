/*
 * Opens GetWalletActivity for a result, with an empty "tid" extra. The intent and request code 200
 * are stored in fields of the wallet activity, and Android returns that code with the result.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class OpenGetWalletClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    OpenGetWalletClickListener(MyWalletActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.getWalletIntent = new Intent();
        activity.getWalletIntent.setClass(activity, GetWalletActivity.class);
        activity.getWalletRequestCode = 200;
        activity.getWalletIntent.putExtra("tid", "");
        activity.startActivityForResult(activity.getWalletIntent, activity.getWalletRequestCode);
        // The transition override comes after startActivityForResult because it applies to the
        // transition that was just started.
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
