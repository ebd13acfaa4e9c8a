/*
 * Asks for confirmation before clearing the search history; only the positive button does
 * anything, handing off to ClearSearchConfirmListener, while the negative button just closes the
 * dialog.
 */
package com.ixrerel.dravifen.fragment;

import android.app.AlertDialog;
import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ClassFragment fragment;

    ClearSearchClickListener(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.context)
                .setMessage("是否要清空搜索记录？")
                .setPositiveButton("确定", new ClearSearchConfirmListener(this))
                .setNegativeButton("取消", null).create().show();
    }
}
