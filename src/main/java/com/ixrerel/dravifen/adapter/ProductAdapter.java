/*
 * Binds product entries to home-list rows. Each row gets a title, prices with an optional
 * struck-through original and discount tag, stock text, an icon and site logo loaded through
 * Universal Image Loader, and a divider styled by whether the row is last. Entries of type 1 then
 * override parts of that layout for the lottery variant. Each bind attaches a ProductClickListener
 * to the row's top area; it reads items, context and activity from this adapter to open the
 * matching detail screen.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.List;

/**
 * 主界面
 * 
 * 
 */
public class ProductAdapter extends BaseAdapter {

	/**
	 * Package-visible, like activity and items, because ProductClickListener reads them.
	 */
	Context context;
	Activity activity;
	public List<ProductItem> items;

	private com.nostra13.universalimageloader.core.DisplayImageOptions iconOptions;
	private com.nostra13.universalimageloader.core.DisplayImageOptions siteLogoOptions;

	public ProductAdapter(Context context, List<ProductItem> items) {
		this.context = context;
		this.items = items;
		// The context must be an Activity; the cast throws otherwise.
		activity = (Activity) context;
		// Both option sets show a placeholder drawable while loading, for an empty URI and on
		// failure, so a recycled row does not keep showing the previous row's image; they differ
		// only in that placeholder.
		iconOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_default).showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		siteLogoOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.goods_logo).showImageForEmptyUri(R.drawable.goods_logo)
				.showImageOnFail(R.drawable.goods_logo).cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.home_item_adapter, null);

			viewHolder.topImage = (ImageView) convertView.findViewById(R.id.home_top);
			viewHolder.luckyImage = (ImageView) convertView.findViewById(R.id.home_lucky);
			viewHolder.itemIcon = (ImageView) convertView.findViewById(R.id.home_item_icon);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.home_item_title);
			viewHolder.discountPriceText = (TextView) convertView.findViewById(R.id.home_sdiscount_price);
			viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.home_soriginal_price);
			viewHolder.discountLogo = (TextView) convertView.findViewById(R.id.home_discount_logo);
			viewHolder.stockCountText = (TextView) convertView.findViewById(R.id.home_stock_count);
			viewHolder.siteLogo = (ImageView) convertView.findViewById(R.id.from_site);
			viewHolder.stockLogo = (ImageView) convertView.findViewById(R.id.stock_logo);
			viewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_productitem_top);
			viewHolder.divider = convertView.findViewById(R.id.home_item_line);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// INVISIBLE keeps the badge's space in the layout, unlike GONE.
		if (items.get(position).isTop()) {
			viewHolder.topImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topImage.setVisibility(View.INVISIBLE);
		}
		viewHolder.titleText.setText(items.get(position).getTitle());

		double discount = items.get(position).getDiscount();
		double discountPrice = items.get(position).getDiscountPrice();
		double originalPrice = items.get(position).getOriginalPrice();

		viewHolder.discountPriceText.setText("￥" + AppUtils.formatPrice(discountPrice));
		// The struck price and discount tag appear only when a discount is set and the two prices
		// differ. For example, discount 5, discount price 15 and original 20 show 15 with 20
		// struck and a tag of 5, while discount 0 shows 15 alone.
		if (discount != 0.0 && discountPrice != originalPrice) {
			viewHolder.discountLogo.setVisibility(View.VISIBLE);
			viewHolder.originalPriceText.setText("￥" + AppUtils.formatPrice(originalPrice));
			// setFlags replaces every paint flag with strike-through plus anti-alias; the sum
			// equals a bitwise OR because the two flags are distinct bits.
			viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG + Paint.ANTI_ALIAS_FLAG);
			viewHolder.discountLogo.setText("￥" + AppUtils.formatPrice(discount));
		} else {
			// Emptying the text leaves the strike flag on a recycled row with nothing to draw.
			viewHolder.originalPriceText.setText("");
			viewHolder.discountLogo.setVisibility(View.INVISIBLE);
		}

		// Written before the type check because type 1 overwrites this text below.
		viewHolder.stockCountText.setText("库存  " + items.get(position).getStock() + "  （每人限购" + items.get(position).getLimitCount() + "件）");

		ImageLoader.getInstance().displayImage(items.get(position).getIconUrl(), viewHolder.itemIcon, iconOptions);
		ImageLoader.getInstance().displayImage(items.get(position).getSiteLogoUrl(), viewHolder.siteLogo, siteLogoOptions);

		// Type 1 hides the top badge even when isTop made it visible, since this check runs after
		// that one.
		if (items.get(position).getType() == 1) {
			viewHolder.topImage.setVisibility(View.GONE);
			viewHolder.luckyImage.setVisibility(View.VISIBLE);
			viewHolder.siteLogo.setVisibility(View.GONE);
			viewHolder.stockCountText.setText("每人限抽奖1次，人人有奖");
			
			viewHolder.stockLogo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lucky_snapup));
		} else {
			viewHolder.luckyImage.setVisibility(View.GONE);
			viewHolder.stockLogo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stock_count));
			viewHolder.siteLogo.setVisibility(View.VISIBLE);
		}
		// The last row gets a full-width 0.5dp grey line, and every other row a 1-pixel divider
		// drawable inset 8dp on each side. Both branches set new layout params, so a recycled row
		// switches cleanly between the two.
		if(position == (items.size()-1)){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(context, 0.5f));
			params.setMargins(0, 0, 0, 0);
			viewHolder.divider.setBackgroundColor(Color.parseColor("#e0e0e0"));
			viewHolder.divider.setLayoutParams(params);
		}else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.setMargins(AppUtils.dp2px(context, 8.0f), 0, AppUtils.dp2px(context, 8.0f), 0);
			viewHolder.divider.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_divider));
			viewHolder.divider.setLayoutParams(params);
		}
		// Rebuilt per bind, so the click targets the row's current position.
		viewHolder.topLayout.setOnClickListener(new ProductClickListener(ProductAdapter.this, position));
		return convertView;
	}

	class ViewHolder {
		ImageView topImage;
		ImageView luckyImage;
		ImageView itemIcon;
		TextView titleText;
		TextView discountPriceText;
		TextView originalPriceText;
		TextView discountLogo;
		TextView stockCountText;

		ImageView siteLogo;
		ImageView stockLogo;
		
		RelativeLayout topLayout;
		View divider;
	}
}
