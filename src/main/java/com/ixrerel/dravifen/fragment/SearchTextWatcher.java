/*
 * Keeps ClassFragment's clear button and history list in step with the search text. Only
 * afterTextChanged does any work; the other two callbacks are required by TextWatcher and left
 * empty.
 */
package com.ixrerel.dravifen.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final ClassFragment fragment;

	SearchTextWatcher(final ClassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Empty text hides the clear button; any other text refreshes the history and shows it.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			fragment.deleteTextButton.setVisibility(View.GONE);
		} else {
			// History is refreshed before the button is shown, on every non-empty edit, so each
			// typed character calls updateHistoryList.
			fragment.updateHistoryList();
			fragment.deleteTextButton.setVisibility(View.VISIBLE);
		}
	}
}
