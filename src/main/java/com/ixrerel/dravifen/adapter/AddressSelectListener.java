/*
 * Packs the tapped address into a result Intent, with its region fields joined into one path
 * string, and then ends the hosting activity.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Returns the tapped address to the caller with result code 100 and closes the screen.
 */
class AddressSelectListener implements View.OnClickListener {
	
	final AddressAdapter adapter;
    private final int position;
    
    AddressSelectListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	
    	Intent intent = new Intent();
    	// Appending "" turns the id into a String extra, so receivers must read it with
    	// getStringExtra.
    	intent.putExtra("addressId", adapter.addresses.get(position).getId() + "");
    	intent.putExtra("name", adapter.addresses.get(position).getName());
    	intent.putExtra("phone", adapter.addresses.get(position).getPhone());
    	intent.putExtra("zipcode", adapter.addresses.get(position).getZipcode());
    	
    	
    	// The five parts are joined with no separator: province "A", city "B", district "C",
    	// street "D" and address "E" give "ABCDE", and a null part adds the text "null".
    	String path = adapter.addresses.get(position).getProvince();
    	path = path + adapter.addresses.get(position).getCity();	
    	path = path + adapter.addresses.get(position).getDistrict();	
    	path = path + adapter.addresses.get(position).getStreet();	
    	path = path + adapter.addresses.get(position).getAddress();	
    	
    	intent.putExtra("path", path);
    	adapter.activity.setResult(100, intent); 
    	adapter.activity.finish();
    	
    	
    }
    
    

}
