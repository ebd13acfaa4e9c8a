/*
 * A ScrollView that reports scroll borders to an OnBorderListener. Every scroll change runs
 * updateBorderState, which calls onTop at offset 0 and onBottom once the offset reaches twice the
 * view's height.
 */
package com.ixrerel.dravifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TopScrollView extends ScrollView {

    private View firstChild;
    private OnBorderListener onBorderListener;

    public interface OnBorderListener {
        void onTop();
        void onBottom();
    }

    public TopScrollView(Context context) {
        super(context);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateBorderState();
    }

    public void setOnBorderListener(OnBorderListener listener) {
        this.onBorderListener = listener;
        // The first child is captured only the first time a non-null listener is set while it is
        // still null; if no child is attached yet, getChildAt(0) gives null and a later call tries
        // again.
        if (listener != null && firstChild == null) {
            firstChild = getChildAt(0);
        }
    }

    private void updateBorderState() {
        // firstChild is only tested for null here. For example, with a height of 1000 each scroll
        // event at scrollY 2000 or beyond fires onBottom again, not just the first one.
        if (firstChild != null && getScrollY() >= (getHeight() * 2)) {
            if (onBorderListener != null) onBorderListener.onBottom();
        } else if (getScrollY() == 0) {
            if (onBorderListener != null) onBorderListener.onTop();
        }
    }
}
