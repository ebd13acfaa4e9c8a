/*
 * PagerAdapter that shows a list of ImageViews owned by the caller, one page per view. The list is
 * kept by reference, so changes to it must be followed by notifyDataSetChanged.
 */
package com.ixrerel.dravifen.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrerel.dravifen.model.ProductImage;

import java.util.List;

/**
 * 商品图片ViewPager的Adapter
 */
public class MyViewPagerAdapter extends PagerAdapter {
	private List<ImageView> pages = null;

	public MyViewPagerAdapter(List<ImageView> pages, List<ProductImage> images) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
