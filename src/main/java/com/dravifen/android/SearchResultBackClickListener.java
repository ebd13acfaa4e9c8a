/*
 * Click listener that calls finish() on SearchResultActivity, closing the results screen whichever
 * view it is set on.
 */
package com.dravifen.android;

import android.view.View;

class SearchResultBackClickListener implements View.OnClickListener {
    final SearchResultActivity owner;

    SearchResultBackClickListener(SearchResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
