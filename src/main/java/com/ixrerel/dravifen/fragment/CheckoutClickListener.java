/*
 * Handles the cart's checkout button. A logged-in user whose selection passes validateCheckout is
 * sent to the confirm screen with the price totals and the selected products. A guest is sent to
 * the login screen instead.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.CartConfirmActivity;
import com.dravifen.android.R;
import com.dravifen.android.UserLoginActivity;

import java.io.Serializable;

class CheckoutClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CheckoutClickListener(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isLoggedIn) {
            Intent intent = new Intent(fragment.context, CartConfirmActivity.class);
            if (fragment.validateCheckout()) {
                intent.putExtra("now_allprice", fragment.totalPrice);
                intent.putExtra("old_allprice", fragment.marketTotalPrice);
                intent.putExtra("allfreight", fragment.totalFreight);
                // The list is passed as a Serializable extra, so its runtime type must be
                // serializable or this cast throws.
                intent.putExtra("updateId",
                        (Serializable) fragment.selectedProducts);
                fragment.startActivityForResult(intent, 2014);
            }
        } else {
            Intent intent = new Intent(fragment.context,
                    UserLoginActivity.class);
            intent.putExtra("type", 2);
            fragment.startActivity(intent);
        }
        // The transition runs after every click, including when validation fails and no screen is
        // started.
        fragment.activity.overridePendingTransition(R.anim.fade_right_in,
                R.anim.fade_left_out);
    }
}
