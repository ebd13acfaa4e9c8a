/*
 * Shows a toast through the activity whenever the watched text is longer than 200 characters. The
 * text is not trimmed, so the toast repeats on every change while the length stays above 200.
 */
package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthWatcher implements TextWatcher {
    final CartConfirmActivity activity;

    MaxLengthWatcher(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 200) {
            this.activity.showToast("最多可填写200个汉字");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
