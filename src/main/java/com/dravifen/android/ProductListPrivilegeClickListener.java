package com.dravifen.android;

import android.content.Intent;
import android.view.View;

/**
 * Opens GetWalletActivity for the current topic's privileges.
 */
class ProductListPrivilegeClickListener implements View.OnClickListener {
    final ProductListTopicCallback owner;

    ProductListPrivilegeClickListener(ProductListTopicCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.owner, GetWalletActivity.class);
        // privilegeIds holds the comma-joined privilege ids. It is read at click time, so it
        // reflects the latest response.
        intent.putExtra("tid", owner.owner.privilegeIds);
        owner.owner.startActivity(intent);
        owner.owner.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
