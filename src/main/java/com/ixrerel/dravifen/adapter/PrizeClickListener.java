/*
 * Returns the tapped wallet item to the calling screen as RESULT_OK, with its id as a String extra
 * and its money value, then finishes the adapter's activity.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PrizeClickListener implements View.OnClickListener {

    final PrizeSelectAdapter adapter;
    private final int position;

    PrizeClickListener(PrizeSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        intent.putExtra("prizemoneyid",adapter.items.get(position).getId()+"");
        intent.putExtra("prizemoney",adapter.items.get(position).getMoney());
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so the result is delivered as the activity closes.
        adapter.activity.finish();
        
    }
}
