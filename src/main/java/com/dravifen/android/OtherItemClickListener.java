/*
 * Opens ProductContent for the tapped product row of OtherActivity, passing that product's id and
 * shelf id and playing the fade_right_in and fade_left_out transition.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OtherItemClickListener implements AdapterView.OnItemClickListener {
    final OtherActivity activity;

    OtherItemClickListener(OtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position == 0) {
            return;
        }
        Intent intent = new Intent(activity, ProductContent.class);
        // Rows are offset by one because of the header, so list position 3 reads products index 2.
        intent.putExtra("productId", activity.products.get(position - 1).getProductId());
        // 传递货架ID
        intent.putExtra("shelvesId", activity.products.get(position - 1).getShelvesId());
        activity.startActivity(intent);
        // The transition is set right after startActivity so it applies to this launch.
        activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
