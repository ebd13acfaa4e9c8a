package com.dravifen.android;

class ProductContentLoadedCallback implements ShoppingCartHelper.OnCartUpdatedListener {
    final ProductContent productContent;
    private final ShoppingCartHelper viewHelper;

    ProductContentLoadedCallback(ProductContent productContent, ShoppingCartHelper viewHelper) {
        this.productContent = productContent;
        this.viewHelper = viewHelper;
    }

    @Override
    public void onUpdated() {
        productContent.loadCart();
        viewHelper.showAddedPopup(productContent.findViewById(R.id.product_content_ll));
    }
}
