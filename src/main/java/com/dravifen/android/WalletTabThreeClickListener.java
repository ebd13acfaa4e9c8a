/*
 * Selects the third wallet tab. It sets the top_tab3 background, colors this tab's label and count
 * special_tab_1 and the rest special_tab_2, then sets filter "isover" and reparses the wallet.
 */
package com.dravifen.android;

import android.view.View;

class WalletTabThreeClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    WalletTabThreeClickListener(MyWalletActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        activity.tabLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.top_tab3));
        activity.tab1Text.setTextColor(activity.getResources().getColor(R.color.special_tab_2));
        activity.tab1CountText.setTextColor(activity.getResources().getColor(R.color.special_tab_2));
        activity.tab2Text.setTextColor(activity.getResources().getColor(R.color.special_tab_2));
        activity.tab2CountText.setTextColor(activity.getResources().getColor(R.color.special_tab_2));
        activity.tab3CountText.setTextColor(activity.getResources().getColor(R.color.special_tab_1));
        activity.tab3Text.setTextColor(activity.getResources().getColor(R.color.special_tab_1));
        // The filter must be set before parseWallet. On this tab the get and set layouts are
        // hidden, and only the first tab's handler shows them again.
        activity.filter = "isover";
        activity.parseWallet();
        activity.getLayout.setVisibility(View.GONE);
        activity.setLayout.setVisibility(View.GONE);
    }
}
