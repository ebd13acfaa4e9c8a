package com.dravifen.android;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final ProductContent productContent;

    FinishClickListener2(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View view) {
        productContent.finish();
    }
}
