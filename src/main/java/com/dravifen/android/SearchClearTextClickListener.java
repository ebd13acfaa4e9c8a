/*
 * Sets searchEdit's text to an empty string, so any TextWatcher on it then sees a length of 0.
 */
package com.dravifen.android;

import android.view.View;

class SearchClearTextClickListener implements View.OnClickListener {
    final SearchActivity owner;

    SearchClearTextClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
    }
}
