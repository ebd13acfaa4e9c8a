/*
 * Runs when the clear-history dialog is confirmed. It empties the stored history through
 * SearchHistoryManager, then calls showHistory on SearchActivity.
 */
package com.dravifen.android;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.SearchHistoryManager;

class SearchClearConfirmListener implements DialogInterface.OnClickListener {
    final SearchClearClickListener owner;

    SearchClearConfirmListener(SearchClearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchHistoryManager.getInstance(owner.owner).clearHistory();
        // Must come after clearHistory, or showHistory would still list the old entries.
        owner.owner.showHistory();
    }
}
