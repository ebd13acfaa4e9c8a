package com.ixrerel.dravifen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClassViewPager extends ViewPager {

	private float touchStartY;

	public ClassViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * 外层listView在上下滑动时，广告栏不会跟着滑动而是listView滑动
	 * @see android.support.v4.view.ViewPager#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The parent is blocked from intercepting on touch down so that horizontal paging keeps
		// the gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float touchEndY = event.getY();
			// A vertical move of more than 80 pixels either way from the touch-down point lets the
			// parent intercept again, so the outer list scrolls.
			if(Math.abs(touchEndY - touchStartY) > 80){
				getParent().requestDisallowInterceptTouchEvent(false);

			}
			break;
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(true);	
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
