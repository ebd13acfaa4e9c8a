/*
 * Forwards a click on a collection row's right panel to the adapter's CollectionItemListener,
 * together with the clicked view, the whole row and the row position, and does nothing while no
 * listener is set.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class CollectionBuyClickListener implements OnClickListener {

    final CollectionAdapter adapter;
    private final View view;
    private final int position;

    CollectionBuyClickListener(CollectionAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, view, position);
        }
    }
}
