package com.ixrerel.dravifen.view;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

/*
 * 提交地址监听类
 */
class AddressSubmitClickListener implements View.OnClickListener
{
	final AddressView activity;
	
	AddressSubmitClickListener(AddressView activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		//获取页面显示信息
		activity.addressLine = activity.addressEdit.getText().toString();
		activity.zipCode     = activity.zipEdit.getText().toString();
		activity.personName  = activity.nameEdit.getText().toString();
		activity.remarkText  = activity.phoneEdit.getText().toString();
		
		if(activity.validate())
		{				
			final DialogLoading dialogLoading = new DialogLoading(activity.context);
			dialogLoading.show();
			
			Map<String, String> params = new HashMap<String, String>(); 
			params.put("userid", String.valueOf(activity.user.getUserId()));
			params.put("token", activity.user.getToken());
			params.put("telnum", activity.remarkText);
			params.put("name", activity.personName);
			params.put("city1", activity.province);
			params.put("city2", activity.city);
			params.put("city3", activity.district);
			params.put("city4", activity.street);
			params.put("address", activity.addressLine);
			params.put("zipcode", activity.zipCode);
			
			HttpHelper.postRequest(
					activity.context, 
					"https://www.shop.example/V3/QHMProduct.asmx/AddAddress", 
					params,
					new AddAddressSuccessCallback(this, dialogLoading), 
					new AddAddressErrorCallback(this, dialogLoading),
					VolleyManager.getInstance(activity.context).getRequestQueue());
		}
	}
}
