/*
 * Makes a view draggable inside a maxWidth by maxHeight area and treats a near-still touch as a
 * tap that calls AppUtils.navigate with the product target. Press positions go into the fragment's
 * shared fields and this listener's own. Each move shifts the view by the pointer's latest travel
 * and clamps it, and a drag release gives the view fresh 60dp params pinned to the left or right
 * edge.
 */
package com.ixrerel.dravifen.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrerel.dravifen.utils.AppUtils;

final class FloatingViewTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;
    private final int maxWidth;
    private final int maxHeight;
    private final int productId;
    private final String targetName;
    private final String targetUrl;
    private int downX;
    private int downY;

    FloatingViewTouchListener(HomeFragment fragment, int maxWidth, int maxHeight, int productId, String targetName, String targetUrl) {
        this.fragment = fragment;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.productId = productId;
        this.targetName = targetName;
        this.targetUrl = targetUrl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastRawX and lastRawY hold the last raw pointer X and Y. Each move measures
                // from them.
                fragment.lastRawX = (int) motionEvent.getRawX();
                fragment.lastRawY = (int) motionEvent.getRawY();
                fragment.touchStartX = (int) motionEvent.getX();
                fragment.touchStartY = (int) motionEvent.getY();
                // The press point is kept separately for the tap test on release, because lastRawX
                // and lastRawY advance on every move.
                downX = (int) motionEvent.getRawX();
                downY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                // The shift counts from the previous event, not from the press, so each move adds
                // only the latest step.
                int deltaX = rawX - fragment.lastRawX;
                int deltaY = rawY - fragment.lastRawY;
                int left = view.getLeft();
                int right = view.getRight();
                int top = view.getTop();
                int bottom = view.getBottom();
                int newLeft = left + deltaX;
                int newTop = top + deltaY;
                int newRight = right + deltaX;
                int newBottom = bottom + deltaY;
                // keep the view inside the given bounds
                if (newLeft < 0) {
                    newLeft = 0;
                    newRight = newLeft + view.getWidth();
                }
                if (newRight > maxWidth) {
                    newRight = maxWidth;
                    newLeft = newRight - view.getWidth();
                }
                if (newTop < 0) {
                    newTop = 0;
                    newBottom = newTop + view.getHeight();
                }
                if (newBottom > maxHeight) {
                    newBottom = maxHeight;
                    newTop = newBottom - view.getHeight();
                }
                // layout() moves the view without touching its params; the params written on
                // release are what keep it in place after the next layout pass.
                view.layout(newLeft, newTop, newRight, newBottom);
                fragment.lastRawX = (int) motionEvent.getRawX();
                fragment.lastRawY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int deltaUpX = (int) motionEvent.getRawX() - downX;
                int deltaUpY = (int) motionEvent.getRawY() - downY;
                // a barely moved touch counts as a tap
                if (Math.abs(deltaUpX) < 6 && Math.abs(deltaUpY) < 6) {
                    AppUtils.navigate(fragment.context, productId, targetName, targetUrl);
                    return true;
                }
                // snap to the nearer side
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        AppUtils.dp2px(fragment.context, 60),
                        AppUtils.dp2px(fragment.context, 60));
                // The side comes from the last pointer X, not the view's position: with maxWidth
                // 1080, a release at X 540 or more pins the view right, and below 540 pins it
                // left.
                if (fragment.lastRawX >= maxWidth / 2) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                // Copying the current top into topMargin keeps the vertical position from the drag
                // while the params anchor the view to the parent's top.
                layoutParams.topMargin = view.getTop();
                view.setLayoutParams(layoutParams);
                break;
        }
        // Returning true for every action consumes the whole gesture, so the view's own click
        // handling never sees it; taps are handled only in the release branch.
        return true;
    }
}
