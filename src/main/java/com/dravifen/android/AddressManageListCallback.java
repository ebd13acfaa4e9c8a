/*
 * Turns the address-list reply into AddressInfo objects for AddressManage and appends them to its
 * addresses list. It then attaches a new AddressAdapter over that list to the list view and hides
 * the loading and error views. Both a good reply and a parse failure end the pull-to-refresh
 * through refreshList.d().
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.model.AddressInfo;
import com.ixrerel.dravifen.utils.HttpHelper;

class AddressManageListCallback implements HttpHelper.SuccessCallback {
    final AddressManage addressManage;

    AddressManageListCallback(AddressManage addressManage) {
        this.addressManage = addressManage;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject info = json.getJSONObject("info");
            int state = info.getInt("state");
            if (state == 0) {
                Toast.makeText(addressManage, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                addressManage.sessionManager.logout();
                addressManage.sessionManager.startLogin();
                addressManage.finish();
            }
            // Every field below is required. A missing key throws JSONException partway through
            // the loop, and entries parsed before it stay in addresses.
            JSONArray list = info.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                AddressInfo address = new AddressInfo();
                JSONObject item = list.getJSONObject(i);
                address.setAddId(item.getInt("addid"));
                address.setCity1(item.getString("city1"));
                address.setCity2(item.getString("city2"));
                address.setCity3(item.getString("city3"));
                address.setCity4(item.getString("city4"));
                address.setAddress(item.getString("address"));
                address.setName(item.getString("name"));
                address.setTelNum(item.getString("telnum"));
                // isusually is read as an int, unlike the string fields around it.
                address.setIsUsually(item.getInt("isusually"));
                address.setZipcode(item.getString("zipcode"));
                addressManage.addresses.add(address);
            }
            // A new adapter is built on each reply rather than updating an existing one. It shares
            // the addresses list and listType and gets a fresh AddressActionHandler.
            addressManage.adapter = new com.ixrerel.dravifen.adapter.AddressAdapter(addressManage, addressManage.addresses, addressManage.listType, addressManage.new AddressActionHandler());
            addressManage.listView.setAdapter(addressManage.adapter);
            addressManage.loadingBar.setVisibility(View.GONE);
            addressManage.loadingLayout.setVisibility(View.GONE);
            addressManage.errorLayout.setVisibility(View.GONE);
            addressManage.refreshList.d();
        } catch (JSONException e) {
            e.printStackTrace();
            // loadMode 0 marks a full-screen load, so only then is the error view shown. During a
            // pull refresh the current list stays and only the refresh ends.
            if (addressManage.loadMode == 0) {
                addressManage.loadingBar.setVisibility(View.GONE);
                addressManage.loadingLayout.setVisibility(View.VISIBLE);
                addressManage.errorLayout.setVisibility(View.VISIBLE);
            }
            addressManage.refreshList.d();
        }
    }
}
