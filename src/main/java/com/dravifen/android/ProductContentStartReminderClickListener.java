/*
 * Handles the start-reminder tap on a product page. It needs a loaded product and a logged-in
 * user, then builds the form parameters and sends them through BuyRequestTask on a new thread.
 */
package com.dravifen.android;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ProductContentStartReminderClickListener implements View.OnClickListener {
    final ProductContent productContent;

    ProductContentStartReminderClickListener(ProductContent productContent) {
        this.productContent = productContent;
    }

    @Override
    public void onClick(View v) {
        // No product is loaded yet, so there is no sale product id or price to send.
        if (productContent.product == null) {
            return;
        }
        // When the user is not logged in, this tap only starts the login flow and no request is
        // sent.
        if (!productContent.loginHelper.isLoggedIn()) {
            productContent.loginHelper.startLogin();
            return;
        }
        // Stored on the activity, and the userid and token below are read from it.
        productContent.user = productContent.loginHelper.getUser();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("saleproductid", productContent.product.getSaleProductId()));
        params.add(new BasicNameValuePair("price", String.valueOf(productContent.product.getPrice())));
        params.add(new BasicNameValuePair("type", "2"));
        params.add(new BasicNameValuePair("userid", String.valueOf(productContent.user.getUserId())));
        params.add(new BasicNameValuePair("token", productContent.user.getToken()));
        BuyRequestTask task = new BuyRequestTask(this, params);
        // The network call runs on its own thread instead of the UI thread.
        new Thread(task).start();
    }
}
