/*
 * Backs the shopping cart's expandable list: each group is a CartGroup with an optional promotion
 * header, and each child is a CartItem row. Building the adapter joins every item's sale product
 * id and requests option stocks over HTTP. getChildView fills a recycled row from its item,
 * computes and stores the line amount, and switches controls between normal mode 0 and edit mode
 * 1. It also attaches fresh click listener objects that capture the row's positions. Listener
 * classes such as CartItemCheckListener read this adapter's package-private fields (groups,
 * promotions, activity and the four callbacks), so callers set the callbacks through the setters
 * before clicks can reach them.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.CartGroup;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListAdapter extends BaseExpandableListAdapter {

	/**
	 * Groups in display order. The field is public and is read directly by the click listeners,
	 * which also write item lists back into it.
	 */
	public List<CartGroup> cartGroups;
	/**
	 * Promotion products that PromotionClickListener matches against a cart item by sale product
	 * id; while this is null, edit-area taps report nothing.
	 */
	List<ProductInfo> promotions;
	Context context;
	Activity activity;

	private DisplayImageOptions displayOptions;
	/**
	 * 0 shows the normal row layout and 1 the edit layout; getChildView has a branch for each of
	 * these two values only.
	 */
	private int checkedMode = 0;
	/**
	 * Callbacks start as null, and the listener classes check for null before calling, so an unset
	 * callback drops the event.
	 */
	OnSelectChangeListener selectListener = null;
	OnPromotionClickListener promotionListener = null;
	OnChildClickListener itemClickListener = null;
	OnCountChangeListener countChangeListener = null;
	int currentCount;

	public CartListAdapter(Context context, List<CartGroup> cartGroups) {
		this.context = context;
		this.cartGroups = cartGroups;
		// The context must be an Activity, since row backgrounds and colors are read through it;
		// any other Context throws ClassCastException here.
		this.activity = (Activity) context;

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Builds a comma-joined id list: items with sale product ids 12 and 34 give "12,34,", and
		// the trailing comma is then cut to give "12,34".
		String ids = "";

		// cartGroups must not be null here. With no groups, no request is sent, but if the groups
		// all have no items a request is still sent with an empty ids string.
		if (cartGroups.size() > 0) {
			for (int i = 0; i < cartGroups.size(); i++) {
				for (int j = 0; j < cartGroups.get(i).getItems().size(); j++) {
					ids += cartGroups.get(i).getItems().get(j).getSaleProductId() + ",";
				}
			}

			if (!ids.equals("")) {
				ids = ids.substring(0, ids.length() - 1);
			}

			loadStocks(ids);
		}
	}

	/**
	 * 设置显示模式（0 普通，1 编辑）
	 */
	public void setCheckedMode(int mode) {
		this.checkedMode = mode;
	}

	/**
	 * 获得当前显示模式
	 */
	public int getCheckedMode() {
		return this.checkedMode;
	}

	@Override
	public int getGroupCount() {
		// A null group list reports zero groups.
		if (cartGroups != null) {
			return cartGroups.size();
		} else {
			return 0;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return cartGroups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return cartGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return cartGroups.get(groupPosition).getItems().get(childPosition);
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The last child of each group is type 1, which may show the group's subtotal footer;
		// every other child is type 0. Reporting two types keeps the list from handing a row of
		// one type to the other. Example: with three children, position 2 is type 1.
		if (childPosition == this.getChildrenCount(groupPosition) - 1) {
			return 1;
		} else {
			return 0;
		}

	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		CartViewHolder holder = null;
		List<CartItem> cartItems = cartGroups.get(groupPosition).getItems();
		int type = getChildType(groupPosition, childPosition);
		// A new row is inflated and its widgets are looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (view == null) {
			holder = new CartViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.cart_list_adapter, null);
			holder.shelvesView = (TextView) view.findViewById(R.id.is_shelves);
			holder.countTextLayout = (LinearLayout) view
					.findViewById(R.id.count_tv_layout);
			holder.countEditLayout = (LinearLayout) view
					.findViewById(R.id.count_ed_layout);
			holder.titleView = (TextView) view.findViewById(R.id.goods_title);
			holder.specView = (TextView) view.findViewById(R.id.goods_guige);
			holder.countView = (TextView) view.findViewById(R.id.goods_count);
			holder.priceView = (TextView) view
					.findViewById(R.id.goods_nowprice);
			holder.originalPriceView = (TextView) view
					.findViewById(R.id.original_price);
			holder.lowPriceInfoView = (TextView) view
					.findViewById(R.id.lowprice_info);
			holder.trashButton = (ImageView) view.findViewById(R.id.cart_trash);
			holder.editModeTrashButton = (ImageView) view
					.findViewById(R.id.cart_trash2);
			holder.increaseButton = (ImageView) view.findViewById(R.id.jia_btn);
			holder.decreaseButton = (ImageView) view.findViewById(R.id.jian_btn);
			holder.countEdit = (TextView) view.findViewById(R.id.count_tv_ed);
			holder.freightView = (TextView) view.findViewById(R.id.cart_freight);
			holder.amountView = (TextView) view.findViewById(R.id.order_amount);
			holder.goodsImage = (ImageView) view.findViewById(R.id.goods_img);
			holder.checkBox = (ImageView) view.findViewById(R.id.cart_offon);
			holder.contentLayout = (LinearLayout) view
					.findViewById(R.id.ll_cart_content);
			holder.editLayout = (RelativeLayout) view
					.findViewById(R.id.rl_version_edit);
			holder.itemLayout = (RelativeLayout) view
					.findViewById(R.id.rl_cartitem_layout);
			holder.cornerIcon = (ImageView) view
					.findViewById(R.id.iv_cartitem_jiao);
			holder.footLayout = (LinearLayout) view
					.findViewById(R.id.ll_cartitem_foot);
			holder.divider = view.findViewById(R.id.v_cartitem_xiaojiline);
			holder.totalPriceLayout = (LinearLayout) view
					.findViewById(R.id.ll_cartitem_totalprice);
			holder.totalPriceView = (TextView) view
					.findViewById(R.id.tv_cartitem_totalprice);
			view.setTag(holder);
		} else {
			holder = (CartViewHolder) view.getTag();
		}

		// Line amount before freight. With price 25.5 and quantity 2 this is 51.0, and adding
		// freight 10 at allAmount gives 61.0.
		double preAmount =  cartItems.get(childPosition).getPrice()
				* cartItems.get(childPosition).getQuantity();

		holder.titleView.setText(cartItems.get(childPosition).getTitle());

		String imgUrl = cartItems.get(childPosition).getImageUrl();

		ImageLoader.getInstance().displayImage(imgUrl, holder.goodsImage,
				displayOptions);

		// The regex matches each literal comma and the replacement yields a newline, so "Red,XL"
		// shows as two lines.
		holder.specView.setText(cartItems.get(childPosition).getSpec()
				.replaceAll("\\,", "\\\n"));
		holder.countView.setText(cartItems.get(childPosition).getQuantity() + "");
		holder.countEdit.setText(cartItems.get(childPosition).getQuantity() + "");
		holder.priceView.setText("￥"
				+ AppUtils.formatPrice(cartItems.get(childPosition)
						.getPrice()));

		// The original price is shown only when it is nonzero and above the current price.
		// Otherwise the text is cleared so that a recycled row shows no stale value.
		if (cartItems.get(childPosition).getOriginalPrice() == 0
				|| cartItems.get(childPosition).getOriginalPrice() <= cartItems.get(childPosition).getPrice()) {
			holder.originalPriceView.setText("");
		} else {
			holder.originalPriceView.setText("￥"
					+ AppUtils.formatPrice(cartItems.get(childPosition)
							.getOriginalPrice()));
		}
		// setFlags replaces all paint flags with strike-through plus anti-aliasing, and it runs on
		// every bind even when the text is empty.
		holder.originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.freightView.setText(cartItems.get(childPosition)
				.getFreight()
				+ "");
		int freight = cartItems.get(childPosition)
				.getFreight();

		// The highlight needs the item to be both selected and at shelves status 0, the same test
		// CartItemCheckListener uses when toggling, so a tap and a redraw agree.
		if (cartItems.get(childPosition)
				.isSelected() && cartItems.get(childPosition).getShelvesStatus() == 0) {
			holder.itemLayout.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cart_border1));
			holder.cornerIcon.setVisibility(View.VISIBLE);
		} else {
			holder.itemLayout.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.cart_border));
			holder.cornerIcon.setVisibility(View.GONE);
		}

		// Status 0 hides the shelves label and may show the price-drop note; any other status
		// shows the label and hides the note. Only the exact string "0" counts as no price drop.
		if (cartItems.get(childPosition).getShelvesStatus() == 0) {
			holder.shelvesView.setVisibility(View.GONE);
			if (!cartItems.get(childPosition).getPriceDrop().equals("0")) {
				holder.lowPriceInfoView.setVisibility(View.VISIBLE);
				holder.lowPriceInfoView.setText("比加入购物车时又降了"
						+ cartItems.get(childPosition)
								.getPriceDrop() + "元");
			} else {
				holder.lowPriceInfoView.setVisibility(View.GONE);
			}

		} else {
			holder.shelvesView.setVisibility(View.VISIBLE);
			holder.lowPriceInfoView.setVisibility(View.GONE);
		}

		double allAmount = preAmount + freight;

		holder.amountView.setText("￥" + AppUtils.formatPrice(allAmount));

		// Rendering writes the computed amount back onto the item, so an item's stored amount is
		// refreshed only when its row is bound.
		cartItems.get(childPosition).setAmount(allAmount);
		// The divider, subtotal and footer appear only on a group's last row, and only when the
		// group has a promotion title. The subtotal comes from the group and is not summed from
		// the rows here.
		if (type == 0 || cartGroups.get(groupPosition).getPromotionTitle().equals("")) {

			holder.footLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.totalPriceLayout.setVisibility(View.GONE);
			holder.totalPriceView.setText("");

		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.totalPriceLayout.setVisibility(View.VISIBLE);
			holder.totalPriceView.setText("小计：￥"
					+ AppUtils
							.formatPrice(cartGroups.get(groupPosition).getSubtotal()));
			holder.footLayout.setVisibility(View.VISIBLE);
		}

		// New listener objects are created on every bind so that their captured list, positions
		// and holder match the item now shown in this recycled view.
		holder.itemLayout.setOnClickListener(new CartItemCheckListener(this, cartItems
			, childPosition, holder, groupPosition, view));

		// Normal mode shows the count text, both prices and the normal trash button, and it hides
		// the edit count, the edit-mode trash button and the check box.
		if (checkedMode == 0) {

			holder.countEditLayout.setVisibility(View.INVISIBLE);
			holder.countTextLayout.setVisibility(View.VISIBLE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.originalPriceView.setVisibility(View.VISIBLE);
			holder.trashButton.setVisibility(View.VISIBLE);
			holder.editModeTrashButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
			holder.contentLayout.setBackgroundColor(activity.getResources()
					.getColor(R.color.white));

		}
		if (checkedMode == 1) {

			holder.countEditLayout.setVisibility(View.VISIBLE);
			holder.countTextLayout.setVisibility(View.INVISIBLE);
			holder.priceView.setVisibility(View.GONE);
			holder.originalPriceView.setVisibility(View.GONE);

			// In edit mode the check box appears only for items that have a non-empty spec and
			// shelves status 0. Both branches swap in the edit-mode trash button and the gray
			// background.
			if (!cartItems.get(childPosition).getSpec()
					.equals("") && cartItems.get(childPosition).getShelvesStatus() == 0) {

				holder.trashButton.setVisibility(View.GONE);
				holder.editModeTrashButton.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.contentLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.gray13));

			} else {

				holder.trashButton.setVisibility(View.GONE);
				holder.editModeTrashButton.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
				holder.contentLayout.setBackgroundColor(activity.getResources()
						.getColor(R.color.gray13));

			}

			// Only edit mode makes the spec edit area clickable and routes its taps to
			// PromotionClickListener.
			holder.editLayout.setClickable(true);
			holder.editLayout.setOnClickListener(new PromotionClickListener(this, cartItems
				, childPosition));

		} else {
			holder.editLayout.setClickable(false);
		}

		// Delete, quantity and image listeners are bound in both modes; the visibility set above
		// decides which trash button can be tapped.
		holder.trashButton
				.setOnClickListener(new CartDeleteClickListener(this, view, groupPosition
					, childPosition));

		holder.editModeTrashButton
				.setOnClickListener(new CartEditModeDeleteClickListener(this, view
					, groupPosition, childPosition));

		holder.increaseButton.setOnClickListener(new CartIncreaseListener(this, cartItems
			, childPosition, holder));

		holder.decreaseButton.setOnClickListener(new CartDecreaseListener(this, cartItems
			, childPosition, holder));

		holder.goodsImage.setOnClickListener(new ProductOpenListener(this, cartItems
			, childPosition));

		return view;
	}

	/**
	 * 根据购物车中商品的 id 查询规格库存
	 */
	private void loadStocks(String ids) {

		// The ids go in a single "ids" parameter. ProductListCallback handles the response and
		// CartStockErrorCallback handles a failure, and both hold this adapter. The request runs
		// on the shared Volley queue, so the constructor returns before it completes.
		Map<String, String> map = new HashMap<String, String>();
		map.put("ids", ids);

		HttpHelper.sendRequest(
				context, "http://www.shop.example/V3/QHMProduct.asmx/GetOptionStocksBySaleProductIDs", map,
				new ProductListCallback(this),
				new CartStockErrorCallback(this),
				VolleyManager.getInstance(context).getRequestQueue());

	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		CartGroupViewHolder holder = null;
		// Header margins are set only when a header is inflated: 10dp on top for a view created
		// for the first group and 5dp otherwise, with 11dp on each side and 5dp at the bottom. A
		// recycled header keeps the margins it was created with.
		if (convertView == null) {
			holder = new CartGroupViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.cartgroup_head, null);
			holder.promotionLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_cartitem_promotion);
			int bottom = AppUtils.dp2px(context, 5f);
			int left = AppUtils.dp2px(context, 11f);
			int right = AppUtils.dp2px(context, 11f);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			if (groupPosition == 0) {
				layoutParams.setMargins(left,
						AppUtils.dp2px(context, 10f), right, bottom);
				holder.promotionLayout.setLayoutParams(layoutParams);
			} else {
				layoutParams.setMargins(left,
						AppUtils.dp2px(context, 5f), right, bottom);
				holder.promotionLayout.setLayoutParams(layoutParams);
			}

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_cartitem_test);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_cartitem_promotions);
			convertView.setTag(holder);
		} else {
			holder = (CartGroupViewHolder) convertView.getTag();
		}


		// An empty promotion title hides the whole header. The click listener is still attached so
		// that it tracks the current group position.
		if (cartGroups.get(groupPosition).getPromotionTitle().equals("")) {
			holder.promotionLayout.setVisibility(View.GONE);
		} else {
			holder.promotionLayout.setVisibility(View.VISIBLE);
			holder.titleView.setText(cartGroups.get(groupPosition).getPromotionTitle());
			holder.contentView.setText(cartGroups.get(groupPosition).getPromotionContent());
		}

		holder.promotionLayout.setOnClickListener(new CartPromotionThemeClickListener(this, groupPosition));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children cannot be selected through the list; rows react only through the click
		// listeners attached in getChildView.
		return false;
	}

	/**
	 * 设置商品选择时的事件触发
	 * 
	 */
	public void setSelectListener(OnSelectChangeListener listener) {
		this.selectListener = listener;
	}

	/**
	 * 设置点击规格编辑区域时事件触发
	 * 
	 */
	public void setPromotionListener(OnPromotionClickListener listener) {
		this.promotionListener = listener;
	}

	/**
	 * 设置删除时点击事件触发
	 * 
	 */
	public void setItemClickListener(OnChildClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * 设置数量改变时事件触发
	 * 
	 */
	public void setCountChangeListener(OnCountChangeListener listener) {
		this.countChangeListener = listener;
	}

	/**
	 * Caches the header's widgets in the view tag so that recycling skips findViewById.
	 */
	class CartGroupViewHolder {
		TextView titleView;
		TextView contentView;
		RelativeLayout promotionLayout;
	}

	/**
	 * Caches every widget of a cart row. Listeners that receive the holder restyle the row they
	 * were bound to directly.
	 */
	class CartViewHolder {
		TextView titleView;
		TextView specView;
		TextView countView;
		TextView shelvesView;
		TextView priceView;
		TextView originalPriceView;
		TextView lowPriceInfoView;
		TextView freightView;
		TextView amountView;
		TextView countEdit;
		TextView totalPriceView;
		ImageView trashButton;
		ImageView editModeTrashButton;
		ImageView increaseButton;
		ImageView decreaseButton;
		ImageView goodsImage;
		ImageView checkBox;
		ImageView cornerIcon;
		LinearLayout countEditLayout;
		LinearLayout countTextLayout;
		LinearLayout contentLayout;
		LinearLayout footLayout;
		LinearLayout totalPriceLayout;
		RelativeLayout editLayout;
		RelativeLayout itemLayout;
		View divider;
	}

	/**
	 * 触发checkbox监听
	 * 
	 */
	public interface OnSelectChangeListener {
		/**
		 * Called after a row's selection toggles, with the row views, the child position within
		 * its group, and the whole group list rather than only the changed item.
		 */
		public void onSelectChanged(View view, View itemView, int childPosition
				, List<CartGroup> cartGroups);
	}

	/**
	 * 触发规格编辑区域点击监听
	 * 
	 */
	public interface OnPromotionClickListener {
		/**
		 * Receives the promotion whose sale product id matches the tapped item, along with that
		 * item and its child position within its group.
		 */
		public void onPromotionClick(ProductInfo promotion, CartItem cartItem
				, int position);
	}

	/**
	 * 触发删除监听
	 * 
	 */
	public interface OnChildClickListener {
		/**
		 * Receives both the clicked button and the row view, plus the group and child positions
		 * captured when the row was bound.
		 */
		public void onChildClick(View view, View itemView, int groupPosition
				, int childPosition);
	}

	/**
	 * 触发数量改变监听
	 * 
	 */
	public interface OnCountChangeListener {
		public void onCountChanged(int cartId, int count);
	}

}
