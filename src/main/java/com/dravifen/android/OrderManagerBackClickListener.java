/*
 * Back button for the order list. It finishes OrderManagerActivity without setting a result.
 */
package com.dravifen.android;

import android.view.View;

class OrderManagerBackClickListener implements View.OnClickListener {
    final OrderManagerActivity activity;
    OrderManagerBackClickListener(OrderManagerActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { activity.finish(); }
}
