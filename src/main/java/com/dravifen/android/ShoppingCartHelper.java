/*
 * Adds a product to the shopping cart for a logged-in user, or for a guest identified by the
 * device UUID, and then shows a confirmation bar. addToCart checks stock locally and then fetches
 * the current cart: by user id and token when logged in, by machine id for a guest. A callback
 * then applies the purchase limit before it calls postAddCart. postAddCart sends the actual add
 * request and picks the guest or user endpoint from the session state at that moment. The
 * callbacks read the activity, context and session fields directly, and the context passed in must
 * be an Activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartHelper {
    /**
     * The same object as context, cast so the callbacks can finish it and the popup can dim its
     * window.
     */
    Activity activity;
    Context context;
    private CartItem product;
    UserSession session;
    /**
     * Holds an empty UserInfo unless the session was logged in at construction; nothing in this
     * class sets it again, so a login after construction leaves it empty.
     */
    private UserInfo user;
    private String machineId = "";
    /**
     * Listener stored by setCallback; it stays null until that method is called.
     */
    OnCartUpdatedListener callback = null;

    public interface OnCartUpdatedListener {
        void onUpdated();
    }

    public ShoppingCartHelper(Context context) {
        this.context = context;
        this.user = new UserInfo();
        // A context that is not an Activity makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        this.session = new UserSession(context);
        if (this.session.isLoggedIn()) {
            this.user = this.session.getUser();
        }
        // Serves as the guest cart key, both for the temporary cart query and for the AddCartTemp
        // post.
        this.machineId = AppUtils.getDeviceUuid(context);
    }

    /**
     * Starts the add flow. The loading dialog created here is passed to whichever callback runs,
     * and that callback dismisses it, except on the out-of-stock path below.
     */
    public void addToCart(CartItem product) {
        this.product = product;
        DialogLoading loading = new DialogLoading(this.context);
        loading.show();

        // Asking for more than the stock ends here with no network call; e.g. num 3 with stock 2
        // shows the out-of-stock toast and closes the dialog.
        if (product.getNum() > product.getStock()) {
            if (product.getNum() > product.getStock()) {
                Toast.makeText(this.context, "库存没了，下回请赶早", Toast.LENGTH_SHORT).show();
            }
            loading.dismiss();
        } else if (this.session.isLoggedIn()) {
            // Logged-in path: the cart-info query for this sale product feeds
            // CartAddCheckCallback, which compares the cart count plus num against the limit.
            String params = "userid=" + this.user.getUserId();
            params = params + "&token=" + this.user.getToken();
            params = params + "&saleproductid=" + product.getSaleProductId();
            HttpHelper.get(this.context,
                    "https://www.shop.example/V3/QHMProduct.asmx/GetCartInfo?" + params,
                    new CartAddCheckCallback(this, product, loading), new CartAddTimeoutCallback(this, loading),
                    VolleyManager.getInstance(this.context).getRequestQueue());
        } else {
            // Guest path: the whole temporary cart is fetched, and CartListCheckCallback searches
            // it for this product's entries.
            String params = "machineid=" + this.machineId;
            HttpHelper.get(this.context,
                    "http://www.shop.example/V3/QHMProduct.asmx/GetCartListTemp?" + params,
                    new CartListCheckCallback(this, product, loading), new CartListTimeoutCallback(this, loading),
                    VolleyManager.getInstance(this.context).getRequestQueue());
        }
    }

    /**
     * Called by the check callbacks once the limit allows the add. The session is checked again
     * here, so the endpoint and identity fields follow the login state at send time.
     */
    final void postAddCart(CartItem product) {
        Map<String, String> map = new HashMap<>();
        map.put("productsn", product.getProductSn());
        map.put("saleproductid", product.getSaleProductId());
        map.put("optionstockid", product.getOptionStockId());
        map.put("num", String.valueOf(product.getNum()));
        map.put("price", String.valueOf(product.getPrice()));
        map.put("source", "4");
        String url;
        if (!this.session.isLoggedIn()) {
            map.put("machineid", this.machineId);
            url = "http://www.shop.example/V3/QHMProduct.asmx/AddCartTemp";
        } else {
            map.put("userid", String.valueOf(this.user.getUserId()));
            map.put("token", this.user.getToken());
            url = "https://www.shop.example/V3/QHMProduct.asmx/AddCart";
        }
        // The add result goes to AddToCartCallback and AddToCartTimeoutCallback, both of which are
        // given this helper.
        HttpHelper.post(this.context, url, map, new AddToCartCallback(this),
                new AddToCartTimeoutCallback(this), VolleyManager.getInstance(this.context).getRequestQueue());
    }

    /**
     * Builds a full-width bar holding a tick, a label and an arrow. It shows the bar at the bottom
     * of the given view's window and sets the activity window to 0.4 alpha while the bar is open.
     */
    public void showAddedPopup(View view) {
        PopupWindow topPopup = new PopupWindow(this.context);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout barContainer = new LinearLayout(this.context);
        barContainer.setOrientation(LinearLayout.HORIZONTAL);
        barContainer.setGravity(Gravity.CENTER_VERTICAL);
        barContainer.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        barContainer.setLayoutParams(barParams);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView ivOk = new ImageView(this.context);
        ivOk.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.pc_sd_ok));
        imgParams.leftMargin = AppUtils.dp2px(this.context, 80.0f);
        barContainer.addView(ivOk, imgParams);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tvLabel = new TextView(this.context);
        tvLabel.setText("成功加入购物车");
        tvLabel.setTextColor(this.context.getResources().getColor(R.color.green1));
        labelParams.leftMargin = AppUtils.dp2px(this.context, 10.0f);
        barContainer.addView(tvLabel, labelParams);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView ivArrow = new ImageView(this.context);
        ivArrow.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.pc_sd_icon_go));
        arrowParams.leftMargin = AppUtils.dp2px(this.context, 30.0f);
        barContainer.addView(ivArrow, arrowParams);
        // Taps on the bar go to CartPopupClickListener, which also gets this popup so it can act
        // on it.
        barContainer.setOnClickListener(new CartPopupClickListener(this, topPopup));
        topPopup.setContentView(barContainer);
        topPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        topPopup.setHeight(AppUtils.dp2px(this.context, 80.0f));
        topPopup.setFocusable(true);
        topPopup.setAnimationStyle(R.style.AnimBottom);
        topPopup.setBackgroundDrawable(new ColorDrawable(-1342177280));
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        this.activity.getWindow().setAttributes(lp);
        topPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Registered after the popup is shown; PopupDismissListener gets this helper for when the
        // popup closes.
        topPopup.setOnDismissListener(new PopupDismissListener(this));
        PopupCloseHandler popupCloseHandler = new PopupCloseHandler(this, topPopup);
        // A separate thread messages this handler every three seconds until the popup stops
        // showing.
        new Thread(new HeartbeatRunnable(this, popupCloseHandler)).start();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setCallback(OnCartUpdatedListener callback) {
        this.callback = callback;
    }
}
