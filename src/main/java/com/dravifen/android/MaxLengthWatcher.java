package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthWatcher implements TextWatcher {
    final CartConfirmActivity activity;

    MaxLengthWatcher(CartConfirmActivity cartConfirmActivity) {
        this.activity = cartConfirmActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 200) {
            this.activity.showToast("最多可填写200个汉字");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
