/*
 * Shows a confirmation dialog before deleting the tapped address row; confirming passes the row to
 * DeleteConfirmListener, which asks the adapter's listener to delete it.
 */
package com.ixrerel.dravifen.adapter;

import android.app.AlertDialog;
import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    private final int position;

    AddressDeleteClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context); // 此处为上下文
    	    builder.setMessage("是否删除此地址");
    	    // The delete action sits on the negative button, while the positive button has no
    	    // listener and only dismisses the dialog.
    	    builder.setNegativeButton("确定", new DeleteConfirmListener(this,position));

    	    builder.setPositiveButton("取消", null);

    	    builder.create().show();
    }
}
