/*
 * Makes the tapped address the default by calling the adapter's listener with the adapter's
 * selected index, the tapped position and that address's id.
 */
package com.ixrerel.dravifen.adapter;

import android.view.View;

class AddressOperationListener implements View.OnClickListener {
	
	final AddressAdapter adapter;
    private final int position;

    AddressOperationListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	//回调
    	adapter.listener.setDefaultAddress(adapter.selectedIndex,position,adapter.addresses.get(position).getId());
    }
}
