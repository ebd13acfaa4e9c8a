/*
 * Shows the usage dialog, rendering the activity's extra string as HTML with Html.fromHtml. The
 * confirm button is wired to WalletUsageDialogListener.
 */
package com.dravifen.android;

import android.text.Html;
import android.view.View;

import com.ixrerel.dravifen.view.PromptDialog;

class WalletUsageClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    WalletUsageClickListener(MyWalletActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        PromptDialog dialog = new PromptDialog(activity, "使用说明", Html.fromHtml(activity.extra), "知道了",
            new WalletUsageDialogListener(this));
        dialog.show();
    }
}
