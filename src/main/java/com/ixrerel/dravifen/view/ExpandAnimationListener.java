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
	public void onAnimationStart(Animation animation)
	{
		ExpandableTextView.setTextAlpha(view.textView, view.animationStartAlpha);
	}

	@Override
	public void onAnimationRepeat(Animation animation){}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		view.clearAnimation();
		view.animating = false;
	}
}
