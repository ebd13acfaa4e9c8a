package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.AddressAdd;
import com.ixrerel.dravifen.model.AddressInfo;

/**
 * Opens AddressAdd prefilled with this address. Province, city, district and street go under
 * "city1" to "city4".
 */
class AddressEditListener implements View.OnClickListener {

    final AddressAdapter holder;
    private final int position;

    AddressEditListener(AddressAdapter a, int position) {
        this.holder = a;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.setClass(holder.context,AddressAdd.class);
    	
    	// The id goes under its own type, not as a String like in AddressSelectListener, so the
    	// receiver must read it with the matching getter.
    	intent.putExtra("addressId", ((AddressInfo) holder.addresses.get(position)).getId());
    	intent.putExtra("city1", ((AddressInfo) holder.addresses.get(position)).getProvince());
    	intent.putExtra("city2", ((AddressInfo) holder.addresses.get(position)).getCity());
    	intent.putExtra("city3", ((AddressInfo) holder.addresses.get(position)).getDistrict());
    	intent.putExtra("city4", ((AddressInfo) holder.addresses.get(position)).getStreet());
    	
    	
    	intent.putExtra("address", ((AddressInfo) holder.addresses.get(position)).getAddress());
    	intent.putExtra("name", ((AddressInfo) holder.addresses.get(position)).getName());
    	intent.putExtra("phone", ((AddressInfo) holder.addresses.get(position)).getPhone());
    	intent.putExtra("zipcode",((AddressInfo) holder.addresses.get(position)).getZipcode());
    	
    	// Started for result with request code 100, so the result returns to the adapter's
    	// Activity.
    	holder.activity.startActivityForResult(intent, 100);
    }
}
