/*
 * Toggles the cart between browsing and editing. Entering edit mode clears changedCartIds,
 * relabels the button, hides the bottom bar and disables pull refresh. Leaving edit mode walks
 * every item of every group and starts one background CartCountUpdateTask for each item whose cart
 * id appears in changedCartIds. It then recalculates the price and restores the browsing UI.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.AppUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class CartEditClickListener implements View.OnClickListener {
    final CartActivity activity;

    CartEditClickListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View view) {
        // Edit mode: 0 = browsing, 1 = editing
        switch (this.activity.cartAdapter.getCheckedMode()) {
            case 0:
                // Each edit session starts with no recorded changes.
                this.activity.changedCartIds = "";
                this.activity.editButton.setText("完成");
                this.activity.cartAdapter.setCheckedMode(1);
                this.activity.bottomBar.setVisibility(View.GONE);
                this.activity.refreshList.setPullRefreshEnabled(false);
                this.activity.cartAdapter.notifyDataSetChanged();
                return;
            case 1:
                this.activity.editButton.setText("编辑");
                if (!this.activity.changedCartIds.equals("")) {
                    // The leading comma lets every id be matched as ",id,", provided each recorded
                    // id is followed by a comma. For example, "12,34," becomes ",12,34,", so id 34
                    // matches while id 4 does not.
                    this.activity.changedCartIds = "," + this.activity.changedCartIds;
                }
                for (int i = 0; i < this.activity.groups.size(); i++) {
                    for (int j = 0; j < this.activity.groups.get(i).getItems().size(); j++) {
                        if (this.activity.changedCartIds.contains("," + this.activity.groups.get(i).getItems().get(j).getCartId() + ",")) {
                            ArrayList<BasicNameValuePair> params = new ArrayList<>();
                            params.add(new BasicNameValuePair("cartid", String.valueOf(this.activity.groups.get(i).getItems().get(j).getCartId())));
                            params.add(new BasicNameValuePair("count", String.valueOf(this.activity.groups.get(i).getItems().get(j).getCount())));
                            params.add(new BasicNameValuePair("optionstockid", this.activity.groups.get(i).getItems().get(j).getOptionStockId()));
                            // Logged-in users update their saved cart with userid and token;
                            // others update a temporary cart keyed by machine id. The URL is
                            // stored on the activity, where each task reads it when it runs.
                            if (this.activity.loggedIn) {
                                this.activity.countUpdateUrl = "https://www.shop.example/V3/QHMProduct.asmx/ModifyCartCount?";
                                params.add(new BasicNameValuePair("userid", String.valueOf(this.activity.userInfo.getUserId())));
                                params.add(new BasicNameValuePair("token", this.activity.userInfo.getToken()));
                            } else {
                                this.activity.countUpdateUrl = "http://www.shop.example/V3/QHMProduct.asmx/ModifyCartTemp";
                                params.add(new BasicNameValuePair("machineid", AppUtils.getMachineId(this.activity)));
                            }
                            // Each changed item gets its own thread, and all of these threads read
                            // the single shared countUpdateUrl field.
                            new Thread(new CartCountUpdateTask(this, params)).start();
                        }
                    }
                }
                // This runs right after the threads start, without waiting for any of their
                // responses.
                this.activity.recalculatePrice();
                this.activity.cartAdapter.setCheckedMode(0);
                this.activity.bottomBar.setVisibility(View.VISIBLE);
                this.activity.refreshList.setPullRefreshEnabled(true);
                this.activity.cartAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
