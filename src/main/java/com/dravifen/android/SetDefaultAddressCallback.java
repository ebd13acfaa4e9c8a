/*
 * Applies a set-default-address reply to the address list that AddressManage holds. Any state
 * other than 0 counts as success: the entry at position loses its default flag, the entry at
 * newPosition gains it, and the adapter redraws. State 0 shows a failure toast and leaves the list
 * unchanged. The loading dialog is dismissed afterwards in all cases.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.model.AddressInfo;
import com.dravifen.android.AddressManage.AddressActionHandler;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class SetDefaultAddressCallback implements HttpHelper.SuccessCallback {
    final AddressActionHandler owner;
    private final int position;
    private final int newPosition;
    private final DialogLoading loading;

    SetDefaultAddressCallback(AddressActionHandler owner, int position, int newPosition, DialogLoading loading) {
        this.owner = owner;
        this.position = position;
        this.newPosition = newPosition;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            int state = info.getInt("state");
            if (state == 0) {
                Toast.makeText(this.owner.addressManage, "设置默认地址失败", Toast.LENGTH_SHORT).show();
            } else {
                AddressInfo oldDefaultAddress = new AddressInfo();
                // position must point at the current default entry, and both indexes must be valid
                // for addresses, or get throws.
                oldDefaultAddress = this.owner.addressManage.addresses.get(this.position);
                // The old flag is cleared before the new one is set, so when position equals
                // newPosition that entry still ends up as the default.
                oldDefaultAddress.setIsDefault(0);
                this.owner.addressManage.addresses.set(this.position, oldDefaultAddress);

                AddressInfo address = new AddressInfo();
                address = this.owner.addressManage.addresses.get(this.newPosition);
                address.setIsDefault(1);
                this.owner.addressManage.addresses.set(this.newPosition, address);
                // The entries were changed in place, so this notify call is what makes the new
                // default visible in the list.
                this.owner.addressManage.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.loading.dismiss();
    }
}
