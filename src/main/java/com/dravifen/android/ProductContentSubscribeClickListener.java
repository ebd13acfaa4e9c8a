/*
 * Sends a subscription request for the shown product on a background thread. SubscribeRequestTask
 * posts it and reports the state back to the product screen's handler.
 */
package com.dravifen.android;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ProductContentSubscribeClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ProductContentSubscribeClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View v) {
        // Login comes first: a logged-out tap starts login and sends nothing.
        if (!productContent.loginHelper.isLoggedIn()) {
            productContent.loginHelper.startLogin();
            return;
        }
        // With no product loaded there is no sale product id to send, so the tap is ignored.
        if (productContent.product == null) {
            return;
        }
        if (!productContent.loginHelper.isLoggedIn()) {
            productContent.loginHelper.startLogin();
            return;
        }
        // Stores the current user on the screen, and the user id and token sent below come from
        // it.
        productContent.user = productContent.loginHelper.getUser();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("saleproductid", productContent.product.getSaleProductId()));
        params.add(new BasicNameValuePair("price", String.valueOf(productContent.product.getPrice())));
        params.add(new BasicNameValuePair("type", "1"));
        params.add(new BasicNameValuePair("userid", String.valueOf(productContent.user.getUserId())));
        params.add(new BasicNameValuePair("token", productContent.user.getToken()));
        // The post runs on its own thread because Android forbids network calls on the main
        // thread.
        SubscribeRequestTask task = new SubscribeRequestTask(this, params);
        new Thread(task).start();
    }
}
