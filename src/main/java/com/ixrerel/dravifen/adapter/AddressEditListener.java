/*
 * Opens AddressAdd to edit the tapped address, passing each of its fields as an Intent extra and
 * starting it for a result through the adapter's activity.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.AddressAdd;

class AddressEditListener implements View.OnClickListener {

    final AddressAdapter adapter;
    private final int position;

    AddressEditListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.setClass(adapter.context,AddressAdd.class);
    	
    	// Every field is read from adapter.addresses at click time, so position must still be
    	// valid in that list; the id goes in with getId()'s own type, not as a String.
    	intent.putExtra("addressId", adapter.addresses.get(position).getId());
    	intent.putExtra("city1", adapter.addresses.get(position).getProvince());
    	intent.putExtra("city2", adapter.addresses.get(position).getCity());
    	intent.putExtra("city3", adapter.addresses.get(position).getDistrict());
    	intent.putExtra("city4", adapter.addresses.get(position).getStreet());
    	
    	
    	intent.putExtra("address", adapter.addresses.get(position).getAddress());
    	intent.putExtra("name", adapter.addresses.get(position).getName());
    	intent.putExtra("phone", adapter.addresses.get(position).getPhone());
    	intent.putExtra("zipcode",adapter.addresses.get(position).getZipcode());
    	
    	// Request code 100 is what the activity's onActivityResult sees when the edit screen
    	// returns.
    	adapter.activity.startActivityForResult(intent, 100);
    }
}
