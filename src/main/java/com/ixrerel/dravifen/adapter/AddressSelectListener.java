package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrerel.dravifen.model.AddressInfo;

/**
 * Returns the tapped address to the caller with result code 100 and closes the screen. Each list
 * element is cast to AddressInfo.
 */
class AddressSelectListener implements View.OnClickListener {
	
	final AddressAdapter holder;
    private final int position;
    
    AddressSelectListener(AddressAdapter a, int position) {
        this.holder = a;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	
    	Intent intent = new Intent();
    	// The id is sent as a String.
    	intent.putExtra("addressId", ((AddressInfo) holder.addresses.get(position)).getId() + "");
    	intent.putExtra("name", ((AddressInfo) holder.addresses.get(position)).getName());
    	intent.putExtra("phone", ((AddressInfo) holder.addresses.get(position)).getPhone());
    	intent.putExtra("zipcode", ((AddressInfo) holder.addresses.get(position)).getZipcode());
    	
    	
    	// The parts are joined with no separator: province "P", city "C", district "D", street "S"
    	// and address "12" give "PCDS12".
    	String path = ((AddressInfo) holder.addresses.get(position)).getProvince();
    	path = path + ((AddressInfo) holder.addresses.get(position)).getCity();	
    	path = path + ((AddressInfo) holder.addresses.get(position)).getDistrict();	
    	path = path + ((AddressInfo) holder.addresses.get(position)).getStreet();	
    	path = path + ((AddressInfo) holder.addresses.get(position)).getAddress();	
    	
    	intent.putExtra("path", path);
    	// The result code is 100, not RESULT_OK, so the caller must test for 100.
    	holder.activity.setResult(100, intent); 
    	holder.activity.finish();
    	
    	
    }
    
    

}
