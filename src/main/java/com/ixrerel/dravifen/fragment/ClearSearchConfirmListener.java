/*
 * Runs when the clear-history dialog is confirmed: it wipes the stored history first, then
 * refreshes the fragment's list, so the list is redrawn from the now empty history rather than the
 * old entries.
 */
package com.ixrerel.dravifen.fragment;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.SearchHistoryManager;

class ClearSearchConfirmListener implements DialogInterface.OnClickListener {
    final ClearSearchClickListener outer;

    ClearSearchConfirmListener(final ClearSearchClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchHistoryManager.getInstance(outer.fragment.context).clearHistory();
        outer.fragment.updateHistoryList();
    }
}
