/*
 * Handles the logged-in cart-info reply that ShoppingCartHelper.addToCart asks for before adding
 * an item. State 1 applies the purchase limit and then either posts the add through postAddCart or
 * shows the limit toast. State 0 clears the session and sends the user to login. The loading
 * dialog opened by addToCart is dismissed at the end on every path, including JSON failures.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.DialogLoading;

import org.json.JSONException;
import org.json.JSONObject;

class CartAddCheckCallback implements HttpHelper.SuccessCallback {
    final ShoppingCartHelper helper;
    private final CartItem product;
    private final DialogLoading loading;

    CartAddCheckCallback(ShoppingCartHelper helper, CartItem product, DialogLoading loading) {
        this.helper = helper;
        this.product = product;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String t) {

        try {
            JSONObject jsonObject = new JSONObject(t);
            JSONObject jinfo = jsonObject.getJSONObject("info");
            if (jinfo.getInt("state") == 1) {
                int allowbuycount = jinfo.getInt("allowbuycount");
                int cartcount = jinfo.getInt("cartcount");
                // An allowbuycount of -1 skips the check; e.g. cartcount 3, num 2, limit 5 passes
                // (5 <= 5), but num 3 gives 6 and is refused.
                if (allowbuycount == -1 || cartcount + this.product.getNum() <= allowbuycount) {
                    this.helper.postAddCart(this.product);
                } else {
                    Toast.makeText(this.helper.context, "购物车已超出限购数量", Toast.LENGTH_SHORT).show();
                }
            } else if (jinfo.getInt("state") == 0) {
                // State 0 logs out, opens the login screen and then finishes the calling activity,
                // so the user cannot stay on the product page.
                Toast.makeText(this.helper.context, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                this.helper.session.logout();
                this.helper.session.goToLogin();
                this.helper.activity.finish();
            }
        } catch (JSONException e) {
            // A malformed body or a missing field ends here, so nothing is posted and only the
            // failure toast appears.
            e.printStackTrace();
            Toast.makeText(this.helper.context, "添加购物车失败", Toast.LENGTH_SHORT).show();
        }

        this.loading.dismiss();
    }
}
