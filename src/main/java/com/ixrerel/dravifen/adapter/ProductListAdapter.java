/*
 * Renders a ranked product list. Each row shows a 1-based rank, the title, the sale price, an
 * optional struck-through original price with a discount badge, stock and per-person limit text,
 * the product image and a source-site logo. Rows are recycled through a view holder kept in the
 * view tag, and each bind attaches a ProductListItemClickListener with the row's position. The two
 * image option sets differ only in the placeholder drawable used while loading, for empty URLs and
 * on failure.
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

public class ProductListAdapter extends BaseAdapter {

	/**
	 * Public list backing the rows; getCount uses its size, so it must not be null.
	 */
	public List<ProductItem> products;
	private DisplayImageOptions productImageOptions;

	/**
	 * Uses the same caching and RGB_565 decoding as the product images, but shows the goods logo
	 * placeholder instead of the default image.
	 */
	private DisplayImageOptions logoImageOptions;
	Context context;
	Activity activity;

	public ProductListAdapter(Context context, List<ProductItem> productItems) {
		this.context = context;
		this.products = productItems;
		// The context must be an Activity; the cast throws ClassCastException otherwise.
		this.activity = (Activity) context;

		productImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		logoImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.goods_logo)
				.showImageForEmptyUri(R.drawable.goods_logo)
				.showImageOnFail(R.drawable.goods_logo).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProductViewHolder holder = null;
		if (view == null) {
			holder = new ProductViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.allbuytop3_item, null);
			holder.icon = (ImageView) view
					.findViewById(R.id.home_item_icon);
			holder.titleView = (TextView) view
					.findViewById(R.id.home_item_title);
			holder.salePriceView = (TextView) view
					.findViewById(R.id.home_sdiscount_price);
			holder.originalPriceView = (TextView) view
					.findViewById(R.id.home_soriginal_price);
			holder.discountLogoView = (TextView) view
					.findViewById(R.id.home_discount_logo);
			holder.stockCountView = (TextView) view
					.findViewById(R.id.home_stock_count);
			holder.fromSiteIcon = (ImageView) view
					.findViewById(R.id.from_site);
			holder.stockLogo = (ImageView) view
					.findViewById(R.id.stock_logo);
			holder.topLayout = (RelativeLayout) view
					.findViewById(R.id.rl_productitem_top);
			holder.dividerView = view
					.findViewById(R.id.home_item_line);
			holder.saleNumberView = (TextView) view
					.findViewById(R.id.sale_item_number);
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}

		// The rank is 1-based: position 0 shows "1".
		holder.saleNumberView.setText(position + 1 + "");
		holder.titleView.setText(products.get(position).getTitle());
		double discount = products.get(position).getDiscount() ;
		double salePrice = products.get(position).getSalePrice();
		double originalPrice = products.get(position).getOriginalPrice();
		holder.salePriceView.setText("￥" + AppUtils.formatPrice(salePrice));

		// A zero discount, or equal sale and original prices, hides the badge with INVISIBLE
		// (which keeps its space) and clears the original price. Example: sale 80, original 100
		// and discount 20 show ￥80, a struck-through ￥100 and a ￥20 badge, each formatted by
		// AppUtils.formatPrice.
		if (discount == 0 || salePrice == originalPrice) {
			holder.originalPriceView.setText("");
			holder.discountLogoView.setVisibility(View.INVISIBLE);
		} else {
			holder.discountLogoView.setVisibility(View.VISIBLE);
			holder.originalPriceView.setText("￥" + AppUtils.formatPrice(originalPrice));
			// The strike-through is set only here. A recycled row that later takes the other
			// branch keeps these flags, but its text is empty.
			holder.originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			holder.discountLogoView.setText("￥" + AppUtils.formatPrice(discount));

		}
		holder.stockCountView.setText("库存  " + products.get(position).getStock() + "  （每人限购" + products.get(position).getLimitCount() + "件）");

		String iconUrl = products.get(position).getImageUrl();

		ImageLoader.getInstance().displayImage(iconUrl, holder.icon,
				productImageOptions);

		String siteLogoUrl = products.get(position).getSiteLogoUrl();

		ImageLoader.getInstance().displayImage(siteLogoUrl, holder.fromSiteIcon,
		logoImageOptions);
		
		holder.stockLogo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.stock_count));

		holder.fromSiteIcon.setVisibility(View.VISIBLE);

		// The last row gets a full-width 0.5dp gray line, and other rows get a 1-pixel drawable
		// divider inset 8dp on each side. Both branches set new layout params, so recycled rows
		// switch between the two styles.
		if (position == products.size() - 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					AppUtils.dp2px(context, 0.5f));
			params.setMargins(0, 0, 0, 0);
			holder.dividerView.setBackgroundColor(Color.parseColor("#e0e0e0"));
			holder.dividerView.setLayoutParams(params);

		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(AppUtils.dp2px(context, 8f), 0,
					AppUtils.dp2px(context, 8f), 0);
			holder.dividerView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.list_divider));
			holder.dividerView.setLayoutParams(params);
		}

		// A new listener per bind captures this row's current position.
		holder.topLayout.setOnClickListener(new ProductListItemClickListener(this, position));

		return view;
	}

	/**
	 * Widget cache stored in each row's tag.
	 */
	class ProductViewHolder {
		TextView titleView, salePriceView, originalPriceView, discountLogoView,
				stockCountView, saleNumberView;
		ImageView icon;
		ImageView fromSiteIcon;
		ImageView stockLogo;
		RelativeLayout topLayout;
		View dividerView;
	}

}
