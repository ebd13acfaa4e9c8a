/*
 * Click listener that calls finish() on its SearchActivity, closing that screen whichever view it
 * is set on.
 */
package com.dravifen.android;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity owner;

    SearchBackClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
