/*
 * Opens ProductClassImageActivity when the header focus image is tapped, passing the focus image
 * id and the class title taken from the activity reached through the creating load callback.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class ProductClassFocusClickListener implements View.OnClickListener {
    final ProductClassFocusLoadCallback parent;
    private final int focusImageId;

    ProductClassFocusClickListener(ProductClassFocusLoadCallback parent, int focusImageId) {
        this.parent = parent;
        this.focusImageId = focusImageId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ProductClassImageActivity.class);
        // The id goes out as a String extra, so the receiving screen has to read it with
        // getStringExtra, not getIntExtra.
        intent.putExtra("focusimageid", String.valueOf(focusImageId));
        intent.putExtra("pclasstitle", parent.activity.className);
        parent.activity.startActivity(intent);
        parent.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
