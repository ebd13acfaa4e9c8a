/*
 * Runs when ShoppingCartHelper reports a cart update for a product page. The page reloads its cart
 * first, and then the helper shows its added-to-cart popup anchored on the product_content_ll
 * view.
 */
package com.dravifen.android;

class ProductContentCartUpdatedListener implements ShoppingCartHelper.OnCartUpdatedListener {
    final ProductContent productContent;
    private final ShoppingCartHelper cartHelper;

    ProductContentCartUpdatedListener(ProductContent productContent, ShoppingCartHelper cartHelper) {
        this.productContent = productContent;
        this.cartHelper = cartHelper;
    }

    @Override
    public void onUpdated() {
        productContent.loadCart();
        cartHelper.showAddedPopup(productContent.findViewById(R.id.product_content_ll));
    }
}
