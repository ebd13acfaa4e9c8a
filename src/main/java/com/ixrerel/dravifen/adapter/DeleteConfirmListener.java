/*
 * Runs when the delete dialog's confirm button is pressed and asks the adapter's listener to
 * delete the address at position, reading its id only at that moment.
 */
package com.ixrerel.dravifen.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final AddressDeleteClickListener parent;
    private final int position;
    
    
    
    DeleteConfirmListener(AddressDeleteClickListener parent,int position) {
    	this.parent = parent;
        this.position = position;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//回调
    	parent.adapter.listener.deleteAddress(position,parent.adapter.addresses.get(position).getId());
    	
	}
}
