/*
 * Supplies an effectively endless pager over a fixed set of focus images. The page position maps
 * to an image position modulo the image count. Each shown view gets a click handler that navigates
 * using that image's link fields, and pages are added to and removed from the pager container as
 * it scrolls. imageViews and focusImages are read at the same index, so the two lists must line
 * up, and imageViews must hold at least one view because the index is taken modulo its size.
 */
package com.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrerel.dravifen.model.FocusImage;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.List;

/**
 * 首页焦点图：页数不限，第position页显示第position % size张图，点击按其UrlType跳转
 */
public class AdvertImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<ImageView> imageViews;
	private List<FocusImage> focusImages;

	public AdvertImagePagerAdapter(Context context, List<ImageView> imageViews, List<FocusImage> focusImages) {
		this.context = context;
		this.imageViews = imageViews;
		this.focusImages = focusImages;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let the user keep swiping in one direction. With 3 images, page
		// 7 shows image 7 % 3 = 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position % imageViews.size());
		// 图少于3张时同一张图会同时在相邻的页上：另用一个显示同一图片的ImageView
		if (imageView.getParent() != null) {
			// A view that already has a parent cannot be added again because addView throws. A
			// fresh ImageView sharing the drawable and scale type is used instead.
			ImageView copy = new ImageView(context);
			copy.setScaleType(imageView.getScaleType());
			copy.setImageDrawable(imageView.getDrawable());
			imageView = copy;
		}
		// The focus image is chosen with the same index as the view, so a click on any copy
		// navigates like the original.
		final FocusImage focusImage = focusImages.get(position % imageViews.size());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.navigate(context, focusImage.getUrlType(), focusImage.getParam1(), focusImage.getParam2());
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view leaves the list's ImageView parentless, so a later page can add it
		// again without copying.
		container.removeView((View) object);
	}
}
