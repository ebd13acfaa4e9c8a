package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

class EmptyStringCallback implements HttpHelper.ErrorCallback {
    final ClassFragment fragment;

    EmptyStringCallback(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
    }
}
