/*
 * Opens SearchResultActivity for a tapped history entry, mapping list positions onto owner.history
 * while skipping the header row.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity owner;

    SearchHistoryItemClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner, SearchResultActivity.class);
        // position 0 is the list header
        if (position != 0) {
            // Shifted by one, so position 1 reads history.get(0). A tap on the header builds the
            // Intent but starts nothing.
            intent.putExtra("content", owner.history.get(position - 1));
            owner.startActivity(intent);
        }
    }
}
