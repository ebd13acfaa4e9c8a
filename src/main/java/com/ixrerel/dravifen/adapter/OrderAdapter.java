/*
 * Shows a list of Order rows as order_manager_adapter items: an order header, the goods image and
 * name, status text with an action button, and an end image. Rows are recycled through a view
 * holder kept in the tag. Every visibility is set on each bind because a reused row keeps the
 * state of the order it showed before. Taps on the action button go to an
 * OrderButtonClickListener, which either calls the OrderButtonListener set through
 * setButtonListener or opens logistics tracking.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.ixrerel.dravifen.model.Order;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	Context context;
	public List<Order> orders;
	/**
	 * This stays null until setButtonListener is called, and until then a checkout tap does
	 * nothing.
	 */
	OrderButtonListener buttonListener = null;

	public OrderAdapter(Context context, List<Order> orderList) {
		super();
		this.context = context;
		this.orders = orderList;

		// Images show common_default while loading, for an empty URI and on failure. They are
		// cached in memory and on disk, subsampled by an integer factor, and decoded as RGB_565,
		// which uses two bytes per pixel instead of four for ARGB_8888.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// item is the row that is returned and handed to the button listener, whether freshly
		// inflated or the recycled convertView.
		final View item;
		if (convertView == null) {
			holder = new OrderViewHolder();
			item = LayoutInflater.from(context).inflate(
					R.layout.order_manager_adapter, null);

			holder.orderNumView = (TextView) item
					.findViewById(R.id.tv_order_ordernum);
			holder.orderPriceView = (TextView) item
					.findViewById(R.id.tv_order_orderprice);
			holder.goodsImageView = (ImageView) item
					.findViewById(R.id.iv_order_goodspicurl);
			holder.goodsNameView = (TextView) item
					.findViewById(R.id.tv_order_goodsname);

			holder.orderStateView = (TextView) item.findViewById(R.id.order_state);
			holder.infoLayout = (LinearLayout) item.findViewById(R.id.ll_order1);
			holder.statusLayout = (RelativeLayout) item.findViewById(R.id.rl_order2);
			
			holder.buttonLayout = (RelativeLayout) item.findViewById(R.id.rl_btn);
			holder.buttonText = (TextView) item.findViewById(R.id.order_btn);
			holder.dividerView = item.findViewById(R.id.view_line);
			holder.endImageView = (ImageView) item.findViewById(R.id.iv_end);
			
			item.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
			item = convertView;
		}

		// Only rows with header flag 1 show the order number and total price; any other value
		// hides that block.
		if (orders.get(position).getHeaderFlag() == 1) {
			holder.orderNumView.setText(orders.get(position).getOrderNum());
			holder.orderPriceView.setText("￥"
					+ AppUtils.formatPrice(orders.get(position).getOrderPrice()));
			holder.infoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.infoLayout.setVisibility(View.GONE);
		}

		ImageLoader.getInstance().displayImage(orders.get(position).getGoodsPicUrl(),
				holder.goodsImageView, imageOptions);

		holder.goodsNameView.setText(orders.get(position).getGoodsName());
		
		// Show state 0 hides the status area and divider. Otherwise button type 1 labels the
		// button for checkout, 2 labels it for logistics tracking, and 0 or any other value hides
		// it.
		if(orders.get(position).getShowState()==0){
			holder.statusLayout.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}else{
			if (orders.get(position).getButtonType() == 0) {
				holder.buttonLayout.setVisibility(View.GONE);
			}else {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				if (orders.get(position).getButtonType() == 1) {
					holder.buttonText.setText("去结算");
				} else if(orders.get(position).getButtonType() == 2) {
					holder.buttonText.setText("物流跟踪");
				} else {
					holder.buttonLayout.setVisibility(View.GONE);
				}
			}
			holder.orderStateView.setText(orders.get(position).getStateName()+"，"+orders.get(position).getStateDesc());
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.statusLayout.setVisibility(View.VISIBLE);
		}

		
		// Sale state 3 shows the end image; every other state hides it.
		if (orders.get(position).getSaleState() == 3) {
			holder.endImageView.setVisibility(View.VISIBLE);
		} else {
			holder.endImageView.setVisibility(View.GONE);
		}
		
		final String orderNum = orders.get(position).getOrderNum();
		// The order id becomes a String by concatenation. These three values are captured at bind
		// time, while the button type is read again when the button is clicked.
		final String orderId = orders.get(position).getOrderId() + "";
		final double orderPrice = orders.get(position).getOrderPrice();
		
		//订单操作
		holder.buttonLayout.setOnClickListener(new OrderButtonClickListener(this, position, item, orderNum, orderId, orderPrice));

		return item;
	}
	
	class OrderViewHolder {
		TextView orderNumView;
		TextView orderPriceView;

		ImageView goodsImageView;
		TextView goodsNameView;

		TextView orderStateView;
		LinearLayout infoLayout;
		RelativeLayout statusLayout;
	
		RelativeLayout buttonLayout;
		TextView buttonText;
		View dividerView;
		ImageView endImageView;
	}

	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	
	// 设置按钮监听
	public void setButtonListener(OrderButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	// 定义一个接口类，监听按钮
	public interface OrderButtonListener {
		void onButtonClick(View v, View item, int position);
	}
	
}
