package com.dravifen.android;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NameLengthWatcher implements TextWatcher {
    final AddressAdd activity;

    NameLengthWatcher(AddressAdd addressAdd) {
        this.activity = addressAdd;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() > 6) {
            Toast.makeText(this.activity, "请正确填写您的姓名", 0).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
