/*
 * Applies the select-all check box to every cart item, then recalculates prices. When allSelected
 * is true, only items with state 0 are selected and all others are cleared; when it is false,
 * every item is cleared.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final CartFragment fragment;

    SelectAllClickListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < fragment.cartGroups.size(); i++) {
            for (int j = 0; j < fragment.cartGroups.get(i).getItems().size(); j++) {
                if (fragment.allSelected
                        && fragment.cartGroups.get(i).getItems().get(j)
                        .getState() == 0)
                    fragment.cartGroups.get(i).getItems().get(j)
                            .setSelected(true);
                else
                    fragment.cartGroups.get(i).getItems().get(j)
                            .setSelected(false);

                // The adapter is refreshed after each item, while the price total is updated only
                // once at the end.
                fragment.cartAdapter.notifyDataSetChanged();
            }
        }

        fragment.recalculatePrice();
    }
}
