/*
 * Handles the confirm click for deleting one cart item: shows a loading dialog, builds the request
 * parameters, picks the delete endpoint and starts CartDeleteTask on a new thread. Logged-in users
 * are identified by user id and token, guests by a device id. The chosen endpoint is stored in the
 * screen's deleteUrl, which the task reads, and the group and child indexes travel with the task
 * so the handler can remove the right item.
 */
package com.dravifen.android;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class CartDeleteClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogLoading dialogLoading = new DialogLoading(activity);
        dialogLoading.show();
        ArrayList pairs = new ArrayList();
        // The cart id is read here on the main thread, while the indexes still point at the item
        // the dialog was opened for.
        pairs.add(new BasicNameValuePair("cartids", String
                .valueOf(activity.groups
                        .get(groupIndex).getItems().get(childIndex)
                        .getCardId())));
        if (activity.loggedIn) {
            pairs.add(new BasicNameValuePair("userid", String
                    .valueOf(activity.userInfo.getUserId())));
            pairs.add(new BasicNameValuePair("token",
                    activity.userInfo.getToken()));
            // deleteUrl is shared screen state, set just before the task starts; the task reads it
            // when it runs.
            activity.deleteUrl = "https://www.shop.example/V3/QHMProduct.asmx/DelCart?";
        } else {
            pairs.add(new BasicNameValuePair("machineid", AppUtils
                    .getDeviceUuid(activity)));
            activity.deleteUrl = "http://www.shop.example/V3/QHMProduct.asmx/DelCartTemp";
        }
        // The dialog is handed to the task, which dismisses it once the request returns.
        CartDeleteTask cartDeleteTask = new CartDeleteTask(this, pairs,
                dialogLoading, groupIndex, childIndex);
        (new Thread(cartDeleteTask)).start();
    }

    CartDeleteClickListener(CartActivity cartactivity, int groupIndex, int childIndex) {
        this.activity = cartactivity;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    final CartActivity activity;
    private final int groupIndex;
    private final int childIndex;
}
