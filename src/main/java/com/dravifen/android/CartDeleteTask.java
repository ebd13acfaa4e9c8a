/*
 * Runs the delete request off the main thread, then dismisses the loading dialog and sends the raw
 * reply to the cart screen's handler as code 2, with the group index in arg1 and the child index
 * in arg2. The handler parses the reply and removes the item only when its state is 1.
 */
package com.dravifen.android;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.ArrayList;

class CartDeleteTask implements Runnable {
    @Override
    public void run() {
        String result = HttpUtils.post(listener.activity.deleteUrl, params);
        // any reply ends the wait, a refusal or no answer too; the handler acts on a success
        loading.dismiss();
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = groupIndex;
        msg.arg2 = childIndex;
        // The reply is passed unparsed; the handler reads it through String.valueOf, so a null
        // reply becomes the text "null", fails to parse and removes nothing.
        msg.obj = result;
        listener.activity.handler.sendMessage(msg);
    }

    CartDeleteTask(CartDeleteClickListener cartdeleteclicklistener, ArrayList arraylist,
                   DialogLoading dialogloading, int groupIndex, int childIndex) {
        this.listener = cartdeleteclicklistener;
        this.params = arraylist;
        this.loading = dialogloading;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    final CartDeleteClickListener listener;
    private final ArrayList params;
    private final DialogLoading loading;
    private final int groupIndex;
    private final int childIndex;
}
