package com.ixrerel.dravifen.view;

import android.view.animation.Animation;

/**
 * Expand layout animation listener class
 */
class ExpandAnimationListener implements Animation.AnimationListener
{
	final ExpandableTextView view;

	ExpandAnimationListener(ExpandableTextView view){
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation arg0)
	{
		ExpandableTextView.applyAnimationStart(view.textView, view.animationStartValue);
	}

	@Override
	public void onAnimationRepeat(Animation arg0){}

	@Override
	public void onAnimationEnd(Animation arg0)
	{
		view.clearAnimation();
		view.animating = false;
	}
}
