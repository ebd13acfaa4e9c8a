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
	final AddressView addressView;
	
	AddressSubmitClickListener(AddressView addressView){
		this.addressView = addressView;
	}

	@Override
	public void onClick(View v)
	{
		//获取页面显示信息
		addressView.addressLine = addressView.addressEdit.getText().toString();
		addressView.zipCode     = addressView.zipEdit.getText().toString();
		addressView.personName  = addressView.nameEdit.getText().toString();
		addressView.phone       = addressView.phoneEdit.getText().toString();
		
		if(addressView.validate())
		{				
			final DialogLoading dialogLoading = new DialogLoading(addressView.context);
			dialogLoading.show();
			
			Map<String, String> params = new HashMap<String, String>(); 
			params.put("userid", String.valueOf(addressView.user.getUserId()));
			params.put("token", addressView.user.getToken());
			params.put("telnum", addressView.phone);
			params.put("name", addressView.personName);
			params.put("city1", addressView.province);
			params.put("city2", addressView.city);
			params.put("city3", addressView.district);
			params.put("city4", addressView.street);
			params.put("address", addressView.addressLine);
			params.put("zipcode", addressView.zipCode);
			
			HttpHelper.postRequest(
					addressView.context, 
					"https://www.shop.example/V3/QHMProduct.asmx/AddAddress", 
					params,
					new AddAddressSuccessCallback(this, dialogLoading), 
					new AddAddressErrorCallback(this, dialogLoading),
					VolleyManager.getInstance(addressView.context).getRequestQueue());
		}
	}
}
