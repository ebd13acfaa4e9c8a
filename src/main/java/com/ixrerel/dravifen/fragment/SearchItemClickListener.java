/*
 * Opens search results for a tapped search history entry, passing the entry text as the content
 * extra.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravifen.android.SearchResultActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ClassFragment fragment;

    SearchItemClickListener(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context,
                SearchResultActivity.class);
        // Position 0 is the list header
        if (position != 0) {
            // List positions run one ahead of historyList because of the header, so position 3
            // reads historyList.get(2).
            intent.putExtra("content",
                    fragment.historyList.get(position - 1));
            fragment.startActivity(intent);
        }
    }
}
