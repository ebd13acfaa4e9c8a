/*
 * Backs a sectioned product list in which each Plate is a group. The group header shows the
 * plate's name and subtitle. Each of its products is a child row with icon, title, prices,
 * discount badge, stock and per-person limit, item number and a source site logo. The overridden a
 * and b methods return counts, items and ids straight from productClasses and each plate's product
 * list. Both row kinds recycle through one view holder class kept in the view tag. Each child bind
 * attaches a ProductClassItemClickListener carrying the group and child positions.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.Plate;
import com.ixrerel.dravifen.utils.AppUtils;
import com.lee.pullrefresh.ui.m;

import java.util.List;

public class ProductClassAdapter extends m {

	Context context;
	Activity activity;
	public List<Plate> productClasses;

	public ProductClassAdapter(Context context, List<Plate> productClassList) {
		super();
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		this.productClasses = productClassList;

		// Product icons fall back to common_default, and site logos to goods_logo, while loading,
		// for an empty URI or on failure. Both option sets cache in memory and on disk and decode
		// as RGB_565.
		productImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		goodsImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.goods_logo)
				.showImageForEmptyUri(R.drawable.goods_logo)
				.showImageOnFail(R.drawable.goods_logo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public Object a(int groupPosition, int childPosition) {
		// Returns the product at childPosition within the plate at groupPosition.
		return productClasses.get(groupPosition).getProducts().get(childPosition);
	}

	@Override
	public long b(int groupPosition, int childPosition) {
		// The child position is the id, so it is unique only within one plate.
		return childPosition;
	}

	@Override
	public int a() {
		return productClasses.size();
	}

	@Override
	public int a(int groupPosition) {
		// Counts the products in one plate; a plate with no products gives no rows under its
		// header.
		return productClasses.get(groupPosition).getProducts().size();
	}

	/**
	 * Binds the product at childPosition of plate groupPosition.
	 */
	@Override
	public View a(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		ProductClassViewHolder holder;
		if (convertView == null) {
			holder = new ProductClassViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.productclass_item, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.pclass_item_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.pclass_item_title);
			holder.discountPriceView = (TextView) convertView
					.findViewById(R.id.pclass_sdiscount_price);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.pclass_soriginal_price);
			holder.discountLogoView = (TextView) convertView
					.findViewById(R.id.pclass_discount_logo);
			holder.stockCountView = (TextView) convertView
					.findViewById(R.id.pclass_stock_count);
			holder.fromSiteView = (ImageView) convertView
					.findViewById(R.id.from_site);
			holder.stockLogoView = (ImageView) convertView
					.findViewById(R.id.stock_logo);
			holder.listItemLayout = (LinearLayout) convertView
					.findViewById(R.id.list_item);
			holder.itemNumberView = (TextView) convertView
					.findViewById(R.id.pclass_item_number);
			convertView.setTag(holder);
		} else {
			holder = (ProductClassViewHolder) convertView.getTag();
		}

		
		// The number is concatenated into a String so that setText shows it as text rather than
		// treating an int as a resource id.
		holder.itemNumberView.setText(productClasses.get(
				groupPosition).getProducts().get(childPosition).getNumber()
				+ "");
		holder.titleView.setText(productClasses.get(
				groupPosition).getProducts().get(childPosition).getTitle());

		double discountValue = productClasses.get(groupPosition)
				.getProducts().get(childPosition).getDiscountValue();
		double discountPrice = productClasses.get(groupPosition)
				.getProducts().get(childPosition).getDiscountPrice();
		double originalPrice = productClasses.get(groupPosition)
				.getProducts().get(childPosition).getOriginalPrice();

		holder.discountPriceView.setText("￥"
				+ AppUtils.formatPrice(discountPrice));
		// The original price and badge show only when there is a discount value and the discounted
		// price differs from the original. For example, original 100, discounted 80 and value 20
		// show the 80 price, a struck-through 100 and a 20 badge.
		if (discountValue != 0 && discountPrice != originalPrice) {///判断是否打折
			holder.discountLogoView.setVisibility(View.VISIBLE);
			holder.originalPriceView.setText("￥"
					+ AppUtils.formatPrice(originalPrice));
			// setFlags replaces the paint's flags with strike-through plus anti-aliasing.
			holder.originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.discountLogoView.setText("￥"+ AppUtils.formatPrice(discountValue));
		} else {
			// The badge goes INVISIBLE rather than GONE, so it keeps its space and the row layout
			// does not shift.
			holder.originalPriceView.setText("");
			holder.discountLogoView.setVisibility(View.INVISIBLE);
		}
		// Builds the stock line from the product's stock and per-person purchase limit.
		holder.stockCountView.setText("库存  " + 
				productClasses.get(groupPosition).getProducts().get(childPosition).getStock()+ 
				"  （每人限购" +
				productClasses.get(groupPosition).getProducts().get(childPosition).getLimitCount()+"件）");

		ImageLoader.getInstance().displayImage(
				productClasses.get(groupPosition).getProducts()
						.get(childPosition).getIconUrl(), holder.iconView,
				productImageOptions);

		ImageLoader.getInstance().displayImage(
				productClasses.get(groupPosition).getProducts()
						.get(childPosition).getSiteLogoUrl(), holder.fromSiteView,
				goodsImageOptions);

		holder.listItemLayout
				.setOnClickListener(new ProductClassItemClickListener(this, groupPosition, childPosition));
		return convertView;
	}

	@Override
	public View a(int groupPosition, View convertView, ViewGroup parent) {
		ProductClassViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.productclass_item_selection, null);

			holder = new ProductClassViewHolder();
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.layout_list_section);
			// The white background is set once at inflation, and recycled headers keep it.
			layout.setBackgroundColor(Color.WHITE);
			holder.sectionNameView = (TextView) convertView
					.findViewById(R.id.section_pname);
			holder.sectionSubtitleView = (TextView) convertView
					.findViewById(R.id.section_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ProductClassViewHolder) convertView.getTag();
		}
		holder.sectionNameView.setText(productClasses.get(groupPosition).getName());
		holder.sectionSubtitleView.setText(productClasses.get(groupPosition)
				.getSubtitle());
		return convertView;

	}
	
	/**
	 * Header views fill only the section name and subtitle fields, while child rows fill the rest.
	 * A holder from one kind therefore has nulls in the other kind's fields.
	 */
	class ProductClassViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView discountPriceView;
		TextView originalPriceView;
		TextView discountLogoView;
		TextView stockCountView;
		ImageView fromSiteView;

		ImageView stockLogoView;

		/* Section部分的控件 */
		TextView sectionNameView;
		TextView itemNumberView;

		TextView sectionSubtitleView;

		LinearLayout listItemLayout;
	}

	private com.nostra13.universalimageloader.core.DisplayImageOptions productImageOptions;
	private com.nostra13.universalimageloader.core.DisplayImageOptions goodsImageOptions;

}
