/*
 * Applies a confirmed edit from the cart popup to the item with the matching cart id. The stock
 * option id, version, quantity and price are copied onto that item, the cart id is appended to
 * changedCartIds and the adapter is notified.
 */
package com.dravifen.android;

class CartEditSaveListener implements com.ixrerel.dravifen.view.CartPopupWindow.CartConfirmListener {
    @Override
    public void onConfirm(int cartId, String productSn, String stockId, String version, int num, String priceStr, int isChange) {
        int g, p;
        for (g = 0; g < activity.groups.size(); g++) {
            for (p = 0; p < activity.groups.get(g).getItems()
                    .size(); p++) {
                if (cartId == activity.groups
                        .get(g).getItems().get(p).getCardId()) {
                    activity.groups
                            .get(g).getItems().get(p).setOptionStockId(stockId);
                    activity.groups
                            .get(g).getItems().get(p).setVersion(version);
                    activity.groups
                            .get(g).getItems().get(p).setShoppingNum(num);
                    // priceStr must parse as a double; "19.90" stores 19.9, while a non-number
                    // throws NumberFormatException out of onConfirm after the earlier fields of
                    // that item are already set.
                    activity.groups
                            .get(g).getItems().get(p).setPrice(Double
                            .parseDouble(priceStr));
                    // The break ends the scan of the current group only; later groups are still
                    // checked.
                    break;
                }
            }
        }

        // The id is appended whether or not an item matched, so "3," becomes "3,8," after an edit
        // of cart 8.
        activity.changedCartIds = (new StringBuilder(
                String.valueOf(activity.changedCartIds))).append(cartId)
                .append(",").toString();
        activity.cartAdapter.notifyDataSetChanged();
    }

    CartEditSaveListener(CartActivity cartactivity) {
        this.activity = cartactivity;
    }

    final CartActivity activity;
}
