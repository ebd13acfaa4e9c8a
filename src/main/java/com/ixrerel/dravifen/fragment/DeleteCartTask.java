/*
 * Posts a delete request on a worker thread and hands the raw reply to the fragment's handler as
 * message 2. arg1 and arg2 carry the group and child positions of the deleted item so the handler
 * can locate it.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.ArrayList;

class DeleteCartTask implements Runnable {
    final DeleteCartItemListener outer;
    private final ArrayList params;
    private final DialogLoading loadingDialog;
    private final int groupPosition;
    private final int childPosition;

    DeleteCartTask(final DeleteCartItemListener outer, ArrayList params, DialogLoading loadingDialog, int groupPosition, int childPosition) {
        this.outer = outer;
        this.params = params;
        this.loadingDialog = loadingDialog;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void run() {
        // The URL is the one DeleteCartItemListener stored in deleteUrl just before starting this
        // thread.
        String result = HttpUtils.post(outer.fragment.deleteUrl, params);
        Message message = new Message();
        // any reply ends the wait, a refusal or no answer too; the handler acts on a success
        loadingDialog.dismiss();
        message.what = 2;
        message.arg1 = groupPosition;
        message.arg2 = childPosition;
        message.obj = result;
        outer.fragment.handler.sendMessage(message);
    }
}
