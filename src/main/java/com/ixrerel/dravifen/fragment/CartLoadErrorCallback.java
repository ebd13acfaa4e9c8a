/*
 * When a cart load fails, this error handler switches CartFragment's screen from loading to the
 * error view by writing straight to the fragment's package-visible views.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

class CartLoadErrorCallback implements HttpHelper.ErrorCallback {
        final CartFragment cartFragment;

        CartLoadErrorCallback(CartFragment fragment) {
            cartFragment = fragment;
        }

        /**
         * Load failure shows both errorLayout and loadingLayout. The cart data is left untouched.
         */
        @Override
        public void onError(String error) {
            //加载失败
            cartFragment.loadingBar.setVisibility(View.GONE);
            cartFragment.errorLayout.setVisibility(View.VISIBLE);
            cartFragment.loadingLayout.setVisibility(View.VISIBLE);
            // Both pullRefreshList calls come after the visibility changes; the error text passed
            // in is never shown.
            cartFragment.pullRefreshList.d();
            cartFragment.pullRefreshList.e();
        }
    }
