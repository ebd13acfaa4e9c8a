/*
 * Copies an address chosen in AddressView into LuckyConfirmActivity: the id goes to addressId, the
 * four text views are filled, and addressLayout is swapped for the default address area.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.view.AddressView;

class LuckyConfirmAddressPickedListener implements AddressView.AddressCallback
{
	final LuckyConfirmActivity activity;
	
	LuckyConfirmAddressPickedListener(LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAddressSelected(String addressId, String address, String personName, String phone, String zipCode)
	{
		activity.addressId = addressId;
		activity.addressText.setText(address);
		activity.personNameText.setText(personName);
		activity.phoneText.setText(phone);
		activity.codeText.setText(zipCode);
		activity.addressLayout.setVisibility(View.GONE);
		activity.defaultAddressArea.setVisibility(View.VISIBLE);
	}
	
}
