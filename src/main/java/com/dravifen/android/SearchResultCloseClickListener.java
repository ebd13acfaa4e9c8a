/*
 * Works the same as SearchResultBackClickListener: a click calls finish() on SearchResultActivity.
 */
package com.dravifen.android;

import android.view.View;

class SearchResultCloseClickListener implements View.OnClickListener {
    final SearchResultActivity owner;

    SearchResultCloseClickListener(SearchResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
