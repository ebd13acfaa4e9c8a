/*
 * Starts checkout from the cart. A logged-in user who passes validateCheckout goes to the confirm
 * screen with totals, freight and selected items, using request code 2014. A logged-out user is
 * sent to the login screen with type 2 instead.
 */
package com.dravifen.android;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class CheckoutClickListener implements View.OnClickListener {
    final CartActivity activity;

    CheckoutClickListener(CartActivity cartActivity) {
        this.activity = cartActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.loggedIn) {
            Intent intent = new Intent(this.activity, CartConfirmActivity.class);
            if (this.activity.validateCheckout()) {
                intent.putExtra("now_allprice", this.activity.totalPrice);
                intent.putExtra("old_allprice", this.activity.marketTotalPrice);
                intent.putExtra("allfreight", this.activity.totalFreight);
                // The cast requires selectedItems to be Serializable so it can be stored in the
                // intent.
                intent.putExtra("updateId", (Serializable) this.activity.selectedItems);
                this.activity.startActivityForResult(intent, 2014);
            }
        } else {
            Intent loginIntent = new Intent(this.activity, UserLoginActivity.class);
            loginIntent.putExtra("type", 2);
            this.activity.startActivity(loginIntent);
        }
        // This runs on every path, including when validation fails and no activity is started.
        this.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
