/*
 * Keeps clearTextButton in step with the search box. Empty text hides the button, and any other
 * text calls owner.refresh() and then shows it.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity owner;

    SearchTextWatcher(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            owner.clearTextButton.setVisibility(View.GONE);
        } else {
            // refresh() runs after every non-empty edit, including each typed character, but not
            // when the box becomes empty.
            owner.refresh();
            owner.clearTextButton.setVisibility(View.VISIBLE);
        }
    }
}
