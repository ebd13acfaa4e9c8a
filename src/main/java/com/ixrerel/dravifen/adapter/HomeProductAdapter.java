/*
 * Binds a list of ProductItem objects to product rows and reuses inflated rows through a holder
 * stored as the view's tag. Each getView call fills the title, prices, stock text and two images,
 * then resets the divider line and the row click listener, so a recycled row keeps nothing from
 * its previous item. Images load asynchronously through the shared ImageLoader, with a different
 * placeholder for each kind of image. Taps go to HomeProductClickListener with the row position.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class HomeProductAdapter extends BaseAdapter {
	Activity activity;
	Context context;
	private DisplayImageOptions displayOptions;
	private DisplayImageOptions logoOptions;
	public List<ProductItem> items;

	/**
	 * context must be an Activity. It is cast here, and click listeners use it for the transition
	 * animation; any other Context throws ClassCastException.
	 */
	public HomeProductAdapter(Context context, List<ProductItem> items) {
		this.context = context;
		this.items = items;
		this.activity = (Activity) context;
		// Both option sets cache in memory and on disk, downsample by an integer factor and decode
		// as RGB_565, which uses half the memory of ARGB_8888 and drops alpha.
		displayOptions =new DisplayImageOptions.Builder() .showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default) .showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true) .cacheOnDisk(true) .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565) .build();
		// Site logos use the same settings but show goods_logo instead of the generic placeholder.
		logoOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.goods_logo) .showImageForEmptyUri(R.drawable.goods_logo).showImageOnFail(R.drawable.goods_logo)
				.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}


	@Override
	public int getCount() {return items.size();}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeItemHolder holder = null;
		if (convertView == null) {
			holder = new HomeItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_item_adapter, null);
			
			holder.topImage = (ImageView) convertView.findViewById(R.id.home_top);
			holder.luckyImage = (ImageView) convertView.findViewById(R.id.home_lucky);
			holder.icon = (ImageView) convertView.findViewById(R.id.home_item_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.home_item_title);
			holder.sdiscountPrice = (TextView) convertView.findViewById(R.id.home_sdiscount_price);
			holder.originalPrice= (TextView) convertView.findViewById(R.id.home_soriginal_price);
			holder.discountLogo = (TextView) convertView.findViewById(R.id.home_discount_logo);
			holder.stockCount = (TextView) convertView.findViewById(R.id.home_stock_count);
			holder.fromSite = (ImageView) convertView.findViewById(R.id.from_site);
			holder.stockLogo  = (ImageView) convertView.findViewById(R.id.stock_logo);
			
			holder.topLayout = (RelativeLayout)convertView.findViewById(R.id.rl_productitem_top);
			
			holder.lineView = convertView.findViewById(R.id.home_item_line);
			
			
			// The holder is stored on the view so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (HomeItemHolder) convertView.getTag();
		}
		holder.topImage.setVisibility(View.INVISIBLE);
			
		holder.titleView.setText(items.get(position).getTitle());


		// The original price is hidden when discount is 0 or price exactly equals it as a double:
		// price 59.0 with original 59.0 clears the struck price and hides the badge, while price
		// 49.0 with original 59.0 and discount 10.0 shows both.
		double discount = items.get(position).getDiscount();
		double price = items.get(position).getPrice();
		double originalPriceNum = items.get(position).getOriginalPrice();
		holder.sdiscountPrice.setText("￥"+AppUtils.formatPrice(price));


		//折扣为0的时候，或者price == original_price的时候，隐藏原价
		if (discount == 0 || price == originalPriceNum) {
			holder.originalPrice.setText("");
			holder.discountLogo.setVisibility(View.INVISIBLE);
		} else {
			holder.discountLogo.setVisibility(View.VISIBLE);
			holder.originalPrice.setText("￥"+AppUtils.formatPrice(originalPriceNum));
			// setFlags replaces all paint flags; the strike-through stays on a recycled view that
			// later takes the other branch, but it has no visible effect there because that text
			// is cleared.
			holder.originalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
			holder.discountLogo.setText("￥"+AppUtils.formatPrice(discount));
		}
		
		

		holder.stockCount.setText("库存  "+items.get(position).getStock() +"  （每人限购"+items.get(position).getLimit()+"件）");






		// ImageLoader must be initialized with a configuration before displayImage runs, otherwise
		// it throws.
		ImageLoader.getInstance().displayImage(items.get(position).getImageUrl(), holder.icon, displayOptions);
		ImageLoader.getInstance().displayImage(items.get(position).getSiteLogoUrl(), holder.fromSite, logoOptions);
		
		holder.luckyImage.setVisibility(View.GONE);
		holder.stockLogo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stock_count));
		holder.fromSite.setVisibility(View.VISIBLE);

		// 线


		if (position == items.size() - 1) {
			// The last row gets a full-width 0.5dp grey line, and every other row gets a 1px
			// divider drawable inset 8dp on both sides; both branches set fresh layout params, so
			// a recycled row switches correctly.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(
							context, 0.5f));
			params.setMargins(0, 0, 0, 0);
			holder.lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
			holder.lineView.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);

			params.setMargins(AppUtils.dip2px(context, 8f),
					0, AppUtils.dip2px(context, 8f),
					0);
			holder.lineView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_divider));
			holder.lineView.setLayoutParams(params);
		}
		
		
		// A new listener on each bind captures this position and replaces the one left from the
		// row's previous item.
		holder.topLayout.setOnClickListener(new HomeProductClickListener(this,position));
		return convertView;
	}

	class HomeItemHolder {
		ImageView topImage, icon, luckyImage, fromSite ,stockLogo;
		TextView titleView;
		TextView sdiscountPrice ,discountLogo , originalPrice;
		TextView stockCount;
		RelativeLayout topLayout;
		View lineView;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when items changes.
		return position;
	}

}
