package com.ixrerel.dravifen.adapter;

import android.view.View;

import com.ixrerel.dravifen.model.AddressInfo;

/**
 * Set-default tap: passes the adapter's current selectedIndex, this row's position and the address
 * id to the adapter's listener, which must not be null.
 */
class AddressOperationListener implements View.OnClickListener {
	
	final AddressAdapter holder;
    private final int position;

    AddressOperationListener(AddressAdapter a, int position) {
        this.holder = a;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	//回调
    	holder.listener.setDefaultAddress(holder.selectedIndex,position,((AddressInfo) holder.addresses.get(position)).getId());
    }
}
