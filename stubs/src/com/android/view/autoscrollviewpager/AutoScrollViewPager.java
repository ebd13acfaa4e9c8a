// Stands in for the auto-scroll ViewPager library (com.android.view.autoscrollviewpager), which
// is not served: a support-v4 ViewPager that, once started, moves to the next page (after the
// last, back to the first) every interval until stopped.
package com.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

	private long interval = 3000;
	private final Handler handler = new Handler();
	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next < adapter.getCount() ? next : 0);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/** Starts scrolling: the first move comes after one interval. */
	public void a() {
		handler.removeCallbacks(nextPage);
		handler.postDelayed(nextPage, interval);
	}

	/** Stops scrolling. */
	public void b() {
		handler.removeCallbacks(nextPage);
	}
}
