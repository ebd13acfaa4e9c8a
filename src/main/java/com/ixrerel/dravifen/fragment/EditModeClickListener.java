/*
 * Toggles the cart between browsing and editing. Entering edit mode clears changedItemIds,
 * switches the adapter to checked mode 1, hides select-all and turns off pull refresh. Leaving it
 * starts one ModifyCartTask per item whose id appears in changedItemIds, each on its own thread,
 * then recalculates prices and restores browsing mode.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class EditModeClickListener implements View.OnClickListener {
    final CartFragment fragment;

    EditModeClickListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The adapter's checked mode alone decides which way the button toggles; any mode other
        // than 0 or 1 leaves everything unchanged.
        switch (fragment.cartAdapter.getCheckedMode()) {
            case 0:
                // Starts empty each time editing begins; when editing ends, only ids present in it
                // are sent.
                fragment.changedItemIds = "";
                fragment.editButton.setText("完成");
                fragment.cartAdapter.setCheckedMode(1);
                fragment.selectAllLayout.setVisibility(View.GONE);
                fragment.pullRefreshList.setPullRefreshEnabled(false);
                fragment.cartAdapter.notifyDataSetChanged();
                break;
            case 1:
                fragment.editButton.setText("编辑");

                // Prefix with a comma so each id can be matched as ",id,"
                if (!fragment.changedItemIds.equals("")) {
                    fragment.changedItemIds = "," + fragment.changedItemIds;
                }
                // Every item in every group is tested, so the loop runs once per cart item however
                // few ids changed.
                for (int i = 0; i < fragment.cartGroups.size(); i++) {
                    for (int j = 0; j < fragment.cartGroups.get(i).getItems()
                            .size(); j++) {
                        // For example, if changedItemIds were "12,34," it becomes ",12,34,", so
                        // item 34 matches ",34," while an item 3 does not match ",3,".
                        if (fragment.changedItemIds
                                .contains(","
                                        + String.valueOf(fragment.cartGroups
                                        .get(i).getItems()
                                        .get(j).getId())
                                        + ","))
                        {
                            // Each request carries the item's cart id, its current count and its
                            // option stock id, plus the caller's identity.
                            ArrayList params = new ArrayList();
                            params.add(new BasicNameValuePair("cartid",
                                    String.valueOf(fragment.cartGroups
                                            .get(i).getItems().get(j)
                                            .getId())));
                            params.add(new BasicNameValuePair("count",
                                    String.valueOf(fragment.cartGroups
                                            .get(i).getItems().get(j)
                                            .getCount())));
                            params.add(new BasicNameValuePair("optionstockid",
                                    fragment.cartGroups.get(i).getItems()
                                            .get(j).getOptionStockId()));
                            if (fragment.isLoggedIn) {
                                // modifyUrl is a fragment field that each ModifyCartTask reads
                                // when it runs; every item in this pass gets the same value,
                                // chosen by login state.
                                fragment.modifyUrl = "https://www.shop.example/V3/QHMProduct.asmx/ModifyCartCount?";
                                params.add(new BasicNameValuePair("userid",
                                        String.valueOf(fragment.userInfo
                                                .getUserId())));
                                params.add(new BasicNameValuePair("token",
                                        fragment.userInfo.getToken()));
                            } else {
                                fragment.modifyUrl = "http://www.shop.example/V3/QHMProduct.asmx/ModifyCartTemp";
                                params.add(new BasicNameValuePair("machineid",
                                        AppUtils.getDeviceUuid(fragment.context)));
                            }
                            new Thread(new ModifyCartTask(this, params)).start();
                        }
                    }
                }

                // Prices are recalculated right away, without waiting for the modify replies,
                // which reach the handler later as message 1.
                fragment.recalculatePrice();
                fragment.cartAdapter.setCheckedMode(0);
                fragment.selectAllLayout.setVisibility(View.VISIBLE);
                fragment.pullRefreshList.setPullRefreshEnabled(true);
                fragment.cartAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
