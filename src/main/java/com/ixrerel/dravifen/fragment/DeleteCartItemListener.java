/*
 * Runs when the delete dialog is confirmed. It shows a loading dialog, builds the request for the
 * cart item at the given group and child positions, and starts DeleteCartTask on a new thread to
 * post it.
 */
package com.ixrerel.dravifen.fragment;

import android.content.DialogInterface;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class DeleteCartItemListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;
    private final int groupPosition;
    private final int childPosition;

    DeleteCartItemListener(final CartFragment fragment, int groupPosition, int childPosition) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final DialogLoading loadingDialog = new DialogLoading(fragment.context);
        loadingDialog.show();
        ArrayList params = new ArrayList();
        // The cart id is read at click time from the two positions, so they must still index an
        // existing item in cartGroups.
        params.add(new BasicNameValuePair("cartids", String.valueOf(fragment.cartGroups.get(groupPosition).getItems().get(childPosition).getId())));
        if (fragment.isLoggedIn) {
            params.add(new BasicNameValuePair("userid", String.valueOf(fragment.userInfo.getUserId())));
            params.add(new BasicNameValuePair("token", fragment.userInfo.getToken()));
            // deleteUrl is a fragment field that DeleteCartTask reads when it runs, so it has to
            // be set before the thread starts.
            fragment.deleteUrl = "https://www.shop.example/V3/QHMProduct.asmx/DelCart?";
        } else {
            // Guests are identified by the device UUID instead of a user id and token.
            params.add(new BasicNameValuePair("machineid", AppUtils.getDeviceUuid(fragment.context)));
            fragment.deleteUrl = "http://www.shop.example/V3/QHMProduct.asmx/DelCartTemp";
        }

        new Thread(new DeleteCartTask(this, params, loadingDialog, groupPosition, childPosition)).start();
    }
}
