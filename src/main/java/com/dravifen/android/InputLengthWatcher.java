/*
 * Copies the watched text's length into the activity's phoneLength after every change, so that
 * field always equals the current length; the other two callbacks are empty.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;

class InputLengthWatcher implements TextWatcher {
    final CartConfirmActivity activity;

    InputLengthWatcher(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.phoneLength = editable.length();
    }

}
