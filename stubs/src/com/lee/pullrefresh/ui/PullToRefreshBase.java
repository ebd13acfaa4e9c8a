// Stands in for the PullToRefresh library (com.lee.pullrefresh.ui), which is not served: a
// LinearLayout holding a list. Dragging down at the top of the list calls the refresh listener's
// pull-down method; reaching the end of the list (scroll-load) or dragging up there (pull-load)
// calls its pull-up method once, while more data remains, until the matching completion call or the
// word that no more remains. Once a list has loaded more, a pull-down, or the app emptying it to load
// it afresh, starts it over: it loads more again until told there is no more.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends ListView> extends LinearLayout {

	public interface OnRefreshListener<V extends ListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The same listener under its short names: a = pull down, b = pull up. */
	public interface a_2<V extends ListView> {
		void a(PullToRefreshBase<V> refreshView);

		void b(PullToRefreshBase<V> refreshView);
	}

	/** Scroll-state listener, a(int) gets AbsListView's scroll state; the subclasses' a_2 extend it. */
	public interface b_2 {
		void a(int scrollState);
	}

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	private final int pullDistance;
	private OnRefreshListener<T> refreshListener;
	private b_2 scrollStateListener;
	private ImageView backToTopView;
	private CharSequence lastUpdatedLabel;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loading;
	private boolean paged;
	private boolean dragging;
	private float downY;
	private ListAdapter observedAdapter;
	private final DataSetObserver emptiedObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (observedAdapter.getCount() == refreshableView.getHeaderViewsCount()
					+ refreshableView.getFooterViewsCount()) {
				hasMoreData |= paged;
			}
		}
	};

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = createIndicator(context);
		footerView = createIndicator(context);
		refreshableView = createRefreshableView(context);
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollStateListener != null) {
					scrollStateListener.a(scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (backToTopView != null) {
					int visibility = firstVisibleItem > 0 ? View.VISIBLE : View.GONE;
					if (backToTopView.getVisibility() != visibility) {
						backToTopView.setVisibility(visibility);
					}
				}
				if (view.getAdapter() != null && view.getAdapter() != observedAdapter) {
					if (observedAdapter != null) {
						observedAdapter.unregisterDataSetObserver(emptiedObserver);
					}
					observedAdapter = view.getAdapter();
					observedAdapter.registerDataSetObserver(emptiedObserver);
				}
				int dataCount = totalItemCount - refreshableView.getHeaderViewsCount()
						- refreshableView.getFooterViewsCount();
				if (scrollLoadEnabled && dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					startLoading();
				}
			}
		});
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context);

	private static TextView createIndicator(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setVisibility(View.GONE);
		return view;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setOnRefreshListener(final a_2<T> listener) {
		refreshListener = new OnRefreshListener<T>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				listener.a(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				listener.b(refreshView);
			}
		};
	}

	public void setmOnScrollStateListener(b_2 listener) {
		scrollStateListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		if (!hasMoreData) {
			onPullUpRefreshComplete();
		}
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	/** The view stays hidden until the list is scrolled down; a click on it scrolls back to the top. */
	public void setBackToTopView(ImageView view) {
		backToTopView = view;
		view.setVisibility(View.GONE);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshableView.setSelection(0);
				v.setVisibility(View.GONE);
			}
		});
	}

	/** Setup step the callers make after setting the options; the options already hold, so nothing is left to do. */
	public void n() {
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	public void d() {
		onPullDownRefreshComplete();
	}

	public void e() {
		onPullUpRefreshComplete();
	}

	private void showHeader(String state) {
		headerView.setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
		headerView.setVisibility(View.VISIBLE);
	}

	private void startRefreshing() {
		refreshing = true;
		hasMoreData |= paged;
		showHeader("正在刷新...");
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		if (!hasMoreData || loading || refreshing) {
			return;
		}
		loading = true;
		paged = true;
		// posted: onScroll also runs while the list lays itself out
		post(new Runnable() {
			@Override
			public void run() {
				footerView.setText("正在加载...");
				footerView.setVisibility(View.VISIBLE);
				if (refreshListener != null) {
					refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
				}
			}
		});
	}

	private boolean isAtTop() {
		return refreshableView.getChildCount() == 0 || refreshableView.getFirstVisiblePosition() == 0
				&& refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
	}

	private boolean isAtEnd() {
		int count = refreshableView.getChildCount();
		return count == 0 || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& refreshableView.getChildAt(count - 1).getBottom() <= refreshableView.getHeight()
						- refreshableView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			dragging = !refreshing && !loading
					&& (pullRefreshEnabled && dy > touchSlop && isAtTop()
							|| pullLoadEnabled && hasMoreData && dy < -touchSlop && isAtEnd());
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		float dy = event.getY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (dy > 0) {
				// In this stub only the header's text changes while dragging and the list stays
				// put, whereas the library moves the layout with the finger to reveal the header.
				showHeader(dy > pullDistance ? "松开后刷新" : "下拉可以刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			headerView.setVisibility(View.GONE);
			if (event.getAction() == MotionEvent.ACTION_UP && pullRefreshEnabled && dy > pullDistance) {
				startRefreshing();
			} else if (event.getAction() == MotionEvent.ACTION_UP && pullLoadEnabled && dy < -pullDistance) {
				startLoading();
			}
			break;
		}
		return true;
	}
}
