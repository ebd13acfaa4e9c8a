/*
 * Checks the AddressAdd form when save is tapped. It either shows the first rule that fails as a
 * toast, or builds an AddressInfo and adds or updates it. The checks run in a fixed order, so each
 * tap shows at most one message. Region choices come from four Spinners that hold Region items,
 * and the street Spinner counts only while it is visible.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixrerel.dravifen.model.AddressInfo;
import com.ixrerel.dravifen.model.Region;
import com.ixrerel.dravifen.utils.AppUtils;

// 保存地址按钮点击：校验后新增或修改
class SaveAddressListener implements View.OnClickListener {
	final AddressAdd activity;

	SaveAddressListener(AddressAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String address = activity.addressEdit.getText().toString();
		String zipcode = activity.postcodeEdit.getText().toString();
		String name = activity.nameEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		// Checks in order: region, detail address (1 to 50 chars), postcode, phone (at least 11
		// chars), then name. The name is trimmed and limited to 18 bytes in the platform's default
		// charset, which is UTF-8 on Android, so six Chinese characters (18 bytes) pass and seven
		// (21) fail. The space check uses the untrimmed name, so leading or trailing spaces are
		// also rejected.
		if (unselected(activity.provinceSpinner) || unselected(activity.citySpinner) || unselected(activity.districtSpinner)
				|| (activity.streetSpinner.getVisibility() == View.VISIBLE && unselected(activity.streetSpinner)))
			showToast("请选择收货地址");
		else if (address.length() == 0)
			showToast("请填写您的收货详细地址");
		else if (address.length() > 50)
			showToast("详细地址最多能添加50个汉字");
		else if (!AppUtils.isValidPostcode(zipcode))
			showToast("请正确填写6位邮政编码");
		else if (phone.length() < 11)
			showToast("请填写您的手机号码");
		else if (name.trim().equalsIgnoreCase("") || name.trim().getBytes().length > 18)
			showToast("请正确填写收货人");
		else if (name.trim().contains("先生") || name.trim().contains("小姐") || name.trim().contains("老师")
				|| name.trim().contains("女士") || name.contains(" "))
			showToast("请务必填写真实姓名，不得含有先生，小姐，老师，女士，空格等");
		else {
			AddressInfo info = new AddressInfo();
			// An addressId of 0 means a new address, and the same value chooses addAddress below;
			// any other id goes to modifyAddress.
			info.setId(activity.addressId);
			info.setName(name);
			info.setPhone(phone);
			info.setZipcode(zipcode);
			info.setCity1(regionName(activity.provinceSpinner));
			info.setCity2(regionName(activity.citySpinner));
			info.setCity3(regionName(activity.districtSpinner));
			// City4 stays empty when the street level is hidden.
			info.setCity4(activity.streetSpinner.getVisibility() == View.VISIBLE ? regionName(activity.streetSpinner) : "");
			info.setAddress(address);
			if (activity.addressId == 0) {
				activity.addAddress(info);
			} else {
				activity.modifyAddress(info);
			}
		}
	}

	private static String regionName(Spinner spinner) {
		// Expects the Spinner to hold Region items and to have a selection; a null selection
		// throws here.
		return ((Region) spinner.getSelectedItem()).getName();
	}

	private static boolean unselected(Spinner spinner) {
		// A region named 请选择 is the placeholder entry, so it counts as no choice.
		return regionName(spinner).equals("请选择");
	}

	private void showToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
