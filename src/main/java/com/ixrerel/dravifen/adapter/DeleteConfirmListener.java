package com.ixrerel.dravifen.adapter;

import android.content.DialogInterface;

import com.ixrerel.dravifen.model.AddressInfo;

/**
 * Runs on confirmation. It only reports the position and address id to the adapter's listener and
 * leaves the list itself unchanged.
 */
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
    	parent.holder.listener.deleteAddress(position,((AddressInfo) parent.holder.addresses.get(position)).getId());
    	
	}
}
