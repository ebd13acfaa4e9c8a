package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;

/**
 * 角标：显示在目标控件右上角的数字
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
	}

	/**
	 * 距目标右上角的边距（dp）
	 */
	public void setBadgeMargin(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.setMargins(AppUtils.dp2px(getContext(), left), AppUtils.dp2px(getContext(), top),
				AppUtils.dp2px(getContext(), right), AppUtils.dp2px(getContext(), bottom));
		setLayoutParams(params);
	}

	/**
	 * 把角标放到target上：target的父控件是FrameLayout时直接加入，否则用一个FrameLayout把target包起来
	 */
	public void setTargetView(View target) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		ViewParent parent = target.getParent();
		if (parent instanceof FrameLayout) {
			((FrameLayout) parent).addView(this);
		} else if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			container.setLayoutParams(target.getLayoutParams());
			target.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			container.addView(target);
			container.addView(this);
			group.addView(container, index);
		}
	}
}
