/*
 * Posts one cart count change on a worker thread and hands the raw reply to the fragment's handler
 * as message 1; the URL is read from modifyUrl when run executes.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Message;

import com.ixrerel.dravifen.utils.HttpUtils;

import java.util.ArrayList;

class ModifyCartTask implements Runnable {
    final EditModeClickListener outer;
    private final ArrayList params;

    ModifyCartTask(final EditModeClickListener outer, ArrayList params) {
        this.outer = outer;
        this.params = params;
    }

    @Override
    public void run() {
        String result = HttpUtils.post(outer.fragment.modifyUrl, params);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        outer.fragment.handler.sendMessage(message);
    }
}
