package com.ixrerel.dravifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过MAX_COLLAPSED_LINES行时先收起，点击展开或收起（高度渐变）
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final int MAX_COLLAPSED_LINES = 4;
	private static final int ANIMATION_DURATION = 300;

	TextView textView;
	// 动画开始时文字的透明度
	float animationStartAlpha = 0.7f;
	boolean animating;
	// 控件高度减去文字高度（内边距）
	int textBottomMargin;
	private boolean collapsed = true;
	private boolean expandable;
	private boolean relayout;
	private int collapsedHeight;
	private int textHeight;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		textView.setTextColor(0xff666666);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	public void setText(CharSequence text) {
		relayout = true;
		textView.setText(text);
		setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	static void setTextAlpha(TextView view, float alpha) {
		view.setAlpha(alpha);
	}

	@Override
	public void onClick(View v) {
		if (!expandable) {
			return;
		}
		collapsed = !collapsed;
		textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
		animating = true;
		int end = collapsed ? collapsedHeight : textHeight + textBottomMargin;
		Animation animation = new HeightAnimation(getHeight(), end);
		animation.setDuration(ANIMATION_DURATION);
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		clearAnimation();
		startAnimation(animation);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return animating;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!relayout || getVisibility() == View.GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		relayout = false;
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		expandable = textView.getLineCount() > MAX_COLLAPSED_LINES;
		if (!expandable) {
			return;
		}
		textHeight = textView.getMeasuredHeight();
		if (collapsed) {
			textView.setMaxLines(MAX_COLLAPSED_LINES);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (collapsed) {
			post(new ExpandHeightRunnable(this));
			collapsedHeight = getMeasuredHeight();
		}
	}

	// 高度从start渐变到end，文字同时淡入
	private class HeightAnimation extends Animation {
		private final int start;
		private final int end;

		HeightAnimation(int start, int end) {
			this.start = start;
			this.end = end;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int height = (int) (start + (end - start) * interpolatedTime);
			textView.setMaxHeight(height - textBottomMargin);
			setTextAlpha(textView, animationStartAlpha + (1 - animationStartAlpha) * interpolatedTime);
			getLayoutParams().height = height;
			requestLayout();
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}
}
