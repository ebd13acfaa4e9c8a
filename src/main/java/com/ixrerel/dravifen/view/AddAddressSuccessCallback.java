package com.ixrerel.dravifen.view;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add Address Success callback
 */
class AddAddressSuccessCallback implements HttpHelper.SuccessCallback
{
	private final DialogLoading dialogLoading;
	final AddressSubmitClickListener clickListener;

	AddAddressSuccessCallback(AddressSubmitClickListener clickListener, 
			DialogLoading dialogLoading)
	{
		this.clickListener = clickListener;
		this.dialogLoading = dialogLoading;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{	
			JSONObject resultJson = new JSONObject(response);
			JSONObject infoJson = resultJson.getJSONObject("info");
			
			switch(infoJson.getInt("state"))
			{
			//0请正确填写您的电话号码；1返回添加地址编号；2账户失效
			case 0:
				//添加失败
				Toast.makeText(clickListener.addressView.context, "请正确填写您的手机号码", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if(infoJson.getInt("addid") != 0)
				{
					//添加地址成功
					Toast.makeText(clickListener.addressView.context, "添加地址成功", Toast.LENGTH_SHORT).show();
					
					//获取添加成功后的地址参数
					clickListener.addressView.addedAddress = clickListener.addressView.province + clickListener.addressView.city
							+ clickListener.addressView.district + clickListener.addressView.street
							+ clickListener.addressView.addressLine;
					clickListener.addressView.addedName = clickListener.addressView.personName;
					clickListener.addressView.addedPhone = clickListener.addressView.phone;
					clickListener.addressView.addedZipCode = clickListener.addressView.zipCode;
					clickListener.addressView.addedAddressId = String.valueOf(infoJson.getInt("addid"));
					
					//回调地址值
					clickListener.addressView.callback.onAddressSelected(clickListener.addressView.addedAddressId, clickListener.addressView.addedAddress,
							clickListener.addressView.addedName, clickListener.addressView.addedPhone, clickListener.addressView.addedZipCode);
				}
				break;
			case 2:
				//登录失效
				Toast.makeText(clickListener.addressView.context, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
				
				clickListener.addressView.userSession.logout();//清空账户信息
				clickListener.addressView.userSession.goToLogin();//跳转到登录页面
				clickListener.addressView.activity.finish();
				break;
			}
			
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
			Toast.makeText(clickListener.addressView.context, "添加地址失败", Toast.LENGTH_SHORT).show();
		}
		
		dialogLoading.dismiss();
		return;
	}
}
