package com.ixrerel.dravifen.view;

/**
 * Height Runnable class
 */
class ExpandHeightRunnable implements Runnable
{
	final ExpandableTextView view;

	ExpandHeightRunnable(ExpandableTextView view) {
		this.view = view;
	}

	@Override
	public void run()
	{
		view.textBottomMargin = (view.getHeight() - view.textView.getHeight());
	}
}
