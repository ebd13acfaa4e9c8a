/*
 * Closes the order list after setting result code 10010 with an empty intent. A caller that used
 * startActivityForResult receives that code.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

class OrderManagerCloseClickListener implements View.OnClickListener {
    final OrderManagerActivity activity;
    OrderManagerCloseClickListener(OrderManagerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        Intent back = new Intent();
        activity.setResult(10010, back);
        activity.finish();
    }
}
