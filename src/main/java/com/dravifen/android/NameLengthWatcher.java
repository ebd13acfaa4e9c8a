/*
 * Shows a toast on the AddressAdd screen whenever the watched name text exceeds 6 characters. The
 * text is left as typed, so each further change above 6 shows the toast again.
 */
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
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 6) {
            Toast.makeText(this.activity, "请正确填写您的姓名", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
