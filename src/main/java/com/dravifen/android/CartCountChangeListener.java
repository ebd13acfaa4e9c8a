/*
 * Applies a quantity change from the cart adapter to the cart screen's groups. Every item whose
 * card id matches gets the new count, and the id is appended to changedCartIds followed by a
 * comma. The scan covers all groups and does not stop at the first match.
 */
package com.dravifen.android;

class CartCountChangeListener implements com.ixrerel.dravifen.adapter.CartListAdapter.OnCountChangeListener {
    @Override
    public void onCountChanged(int cartId, int newCount) {

        int g;
        int p;
        for (g = 0; g < owner.activity.groups.size(); g++) {
            for (p = 0; p < owner.activity.groups.get(g).getItems()
                    .size(); p++) {
                if (owner.activity.groups.get(g)
                        .getItems().get(p).getCardId() == cartId) {
                    owner.activity.groups
                            .get(g).getItems().get(p).setShoppingNum(
                            newCount);
                    // remember the changed cart id
                    owner.activity.changedCartIds = (new StringBuilder(
                            String.valueOf(owner.activity.changedCartIds)))
                            .append(cartId).append(",").toString();
                }
            }

        }

    }

    CartCountChangeListener(CartLoadCallback cartloadcallback) {
        this.owner = cartloadcallback;
    }

    final CartLoadCallback owner;
}
