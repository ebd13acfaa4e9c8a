/*
 * Binds the items of an order to read-only rows for the order confirmation list. getView inflates
 * a row once, keeps its five child views in a ViewHolder stored as the row's tag, and on each call
 * fills them from the CartItem at that position. The product image loads asynchronously through
 * the shared ImageLoader, using the options built in the constructor. The goods list is held by
 * reference, so changes to it show once the list view asks for its rows again.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.dravifen.android.R;

import java.util.List;

/**
 * 订单确认页商品列表的适配器
 * 
 */
public class CartConfirmAdapter extends BaseAdapter {
	private Context context; // 上下文
	public List<CartItem> goods; // 订单的商品
	/**
	 * Shared by every row: the default drawable stands in while loading, for an empty URL and on
	 * failure; images are cached in memory and on disk, subsampled by an integer factor and
	 * decoded as RGB_565.
	 */
	private DisplayImageOptions imageOptions;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param goods
	 *            订单的商品项
	 */
	public CartConfirmAdapter(Context context, List<CartItem> goods) {
		super();
		this.context = context;
		this.goods = goods;
		// 图片显示的参数
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
						Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the item.
		return position;
	}

	class ViewHolder {
		TextView titleView; // 标题标签
		ImageView imageView; // 商品图片标签
		TextView specView; // 规格标签
		TextView countView; // 数量标签
		TextView priceView; // 实价标签
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a fresh row is inflated and searched for its children; a recycled row already
		// carries its holder in the tag.
		if (convertView == null) { // 初始化holder
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cartconfirm_list_adapter, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.goods_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.goods_img);
			holder.specView = (TextView) convertView
					.findViewById(R.id.goods_guige);
			holder.countView = (TextView) convertView
					.findViewById(R.id.goods_count);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.goods_nowprice);
			convertView.setTag(holder); // holder作为标识绑定在对象里面
		} else {
			holder = (ViewHolder) convertView.getTag(); // 还原holder
		}
		// 设置item下商品的数据
		ImageLoader.getInstance().displayImage(
				goods.get(position).getImageUrl(), holder.imageView,
				imageOptions);
		holder.titleView.setText(goods.get(position).getTitle());
		// Commas in the spec become line breaks, so a spec like "Red,XL" shows on two lines.
		holder.specView.setText(goods.get(position).getSpec().replaceAll("\\,",
				"\\\n"));
		holder.countView.setText(new StringBuilder(String.valueOf(goods.get(
				position).getCount())).toString());
		// The row shows the line total, unit price times count: a price of 12.5 at count 3 gives
		// 37.5 before AppUtils.formatPrice formats it.
		holder.priceView.setText("￥"
				+ AppUtils.formatPrice((goods.get(position).getPrice() * ((goods
						.get(position).getCount())))));

		return convertView;
	}
}
