/*
 * Asks for confirmation before clearing search history. The positive button runs
 * SearchClearConfirmListener, and the negative button has no listener.
 */
package com.dravifen.android;

import android.app.AlertDialog;
import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity owner;

    SearchClearClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner).setMessage("是否要清空搜索记录？").setPositiveButton("确定", new SearchClearConfirmListener(this)).setNegativeButton("取消", null).create().show();
    }
}
