/*
 * Applies a confirmed edit from the cart popup to the in-memory cart: finds the item with the
 * matching cart id, updates its spec, version, count and price, records the id in changedItemIds
 * and redraws the list.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.view.CartPopupWindow;

class CartItemEditListener implements CartPopupWindow.CartConfirmListener {
        final CartFragment cartFragment;

        CartItemEditListener(CartFragment fragment) {
            cartFragment = fragment;
        }

        @Override
        public void onConfirm(int cartId, String title, String spec, String version, int count,
                              String price, int index) {
            // 此处更新内存中的数据
            for (int i = 0; i < cartFragment.cartGroups.size(); i++) {
                for (int j = 0; j < cartFragment.cartGroups.get(i).getItems().size(); j++) {
                    if (cartId == cartFragment.cartGroups.get(i).getItems().get(j).getId()) {
                        cartFragment.cartGroups.get(i).getItems().get(j).setSpecId(spec);
                        cartFragment.cartGroups.get(i).getItems().get(j).setVersion(version);
                        cartFragment.cartGroups.get(i).getItems().get(j).setCount(count);
                        // price arrives as text, such as "12.50" becoming 12.5; a non-numeric
                        // value throws NumberFormatException out of onConfirm before the id is
                        // recorded.
                        cartFragment.cartGroups.get(i).getItems().get(j).setPrice(Double.parseDouble(price));
                        // The break leaves only the inner loop; the outer loop still scans the
                        // remaining groups.
                        break;
                    }
                }
            }
            // 修改后保持对ID的记录
            cartFragment.changedItemIds = cartFragment.changedItemIds + cartId + ",";
            // 刷新界面
            cartFragment.cartAdapter.notifyDataSetChanged();
        }
    }
