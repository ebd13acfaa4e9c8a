/*
 * Shows the shopping cart as a pull-to-refresh expandable list of item groups, with a select-all
 * box, a bottom total and a checkout button. onCreateView reads the login state from UserSession,
 * builds the views and attaches the listeners, and then loadCartData requests the cart using
 * either the user's id and token or a machine id. The price, select-all and checkout methods all
 * walk the shared cartGroups list group by group and item by item, so it must be filled before any
 * of them runs. Every listener and the handler is built with this fragment passed in. They sit in
 * the same package, so they can reach its package-visible fields and methods.
 */
package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.CartListAdapter;
import com.ixrerel.dravifen.model.CartGroup;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.CartPopupWindow;
import com.dravifen.android.MyApplication;
import com.dravifen.android.R;
import com.lee.pullrefresh.ui.PullToRefreshExpandableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list reports scroll-state changes through a_2, and its method a is implemented empty below.
 */
public class CartFragment extends Fragment implements
		PullToRefreshExpandableListView.a_2 {
	Context context;
	Activity activity;

	private RelativeLayout backButtonLayout;
	private View rootView;// 缓存Fragment view

	// 网络相关
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;

	private RelativeLayout cartListLayout;
	PullToRefreshExpandableListView pullRefreshList;

	ExpandableListView expandableList;
	List<CartGroup> cartGroups;
	CartListAdapter cartAdapter;
	/**
	 * 用于编辑的TextView
	 */
	TextView editButton;
	RelativeLayout selectAllLayout;

	/**
	 * 购物车为空时显示的布局
	 */

	private RelativeLayout emptyCartLayout;

	/**
	 * 底部显示"￥xxxx.xx"
	 */
	private TextView bottomPriceText;

	private RelativeLayout payButton;
	private CheckBox selectAllCheckBox;

	private CartPopupWindow itemPopup;

	private UserSession sessionHelper;
	/**
	 * Formats the last-updated label as month-day and 24-hour hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Set when the view is created and read again on every loadCartData call.
	 */
	boolean isLoggedIn;
	boolean allSelected;
	UserInfo userInfo;

	/**
	 * 选中商品的总价格
	 */
	double totalPrice;
	/**
	 * Per-item scratch values and running totals, reset to zero by recalculatePrice. After the
	 * loop, itemFreight holds only the freight of the last item counted.
	 */
	double itemAmount;
	double itemMarketAmount;
	double marketTotalPrice;
	double itemFreight;
	double totalFreight;
	/**
	 * Count of the most recent checked item examined by validateCheckout.
	 */
	private int buyCount;

	String changedItemIds = "";
	String modifyUrl = "";
	String deleteUrl = "";
	private ImageView imageView;
	/**
	 * Rebuilt on each validateCheckout call from the checked items, in group and item order.
	 */
	List<CartItem> selectedProducts;

	Handler handler = new CartMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// context and activity both refer to the host activity and are only valid while the
		// fragment is attached.
		context = getActivity();
		activity = getActivity();
		// attachToRoot is false because the fragment manager adds the returned view itself.
		rootView = inflater.inflate(R.layout.activity_cart, container, false);

		sessionHelper = new UserSession(context);

		isLoggedIn = sessionHelper.isLoggedIn();
		userInfo = sessionHelper.getUser();

		// initViews looks everything up in rootView, so it must run after inflation.
		initViews();
		return rootView;
	}

	private void initViews() {
		/*
		 * 返回按钮
		 */
		setBackButtonLayout();
		/*
		 * 网络相关
		 */
		loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		// Fill-parent params used when the code-built refresh list is added to cartListLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		/*
		 * 购物车列表相关
		 */
		cartListLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_cart_list);
		// The pull-to-refresh list is created in code rather than in the layout. Pull-up loading
		// is off, and this fragment receives its scroll-state callbacks.
		pullRefreshList = new PullToRefreshExpandableListView(context);
		pullRefreshList.setPullLoadEnabled(false);
		pullRefreshList.setScrollLoadEnabled(true);
		pullRefreshList.setmOnScrollStateListener(this);
		pullRefreshList.setHasMoreData(false);
		pullRefreshList.n();
		// The inner ExpandableListView gets no dividers, no group arrow and a transparent cache
		// colour hint, so groups draw with only the adapter's own views.
		expandableList = pullRefreshList.getRefreshableView();
		expandableList.setVerticalScrollBarEnabled(false);
		expandableList.setDividerHeight(0);
		expandableList.setCacheColorHint(Color.TRANSPARENT);
		expandableList.setSelector(R.color.white);
		expandableList.setGroupIndicator(null);
		cartListLayout.addView(pullRefreshList, lp);
		/*
		 * 全选，底部结算栏
		 */
		// 全选标签
		selectAllLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_cart_selectall);
		// 购物车为空时显示的页面
		emptyCartLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_cart_null);
		// 编辑按钮
		editButton = (TextView) rootView.findViewById(R.id.cart_edit);
		// 支付按钮
		payButton = (RelativeLayout) rootView.findViewById(R.id.pay_btn);
		// 底部总价
		bottomPriceText = (TextView) rootView.findViewById(R.id.bottom_price_tv);
		// 全选框
		selectAllCheckBox = (CheckBox) rootView.findViewById(R.id.mark_all);

		// 购物车为空时页面的点击监听
		emptyCartLayout.setOnClickListener(new GoHomeClickListener(this));

		// 分组点击的监听
		expandableList.setOnGroupClickListener(new GroupClickBlocker(this));
		// 编辑按钮的监听
		editButton.setOnClickListener(new EditModeClickListener(this));
		// 全部选择的监听
		selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this));
		// 全部选择按钮的监听
		selectAllCheckBox
				.setOnCheckedChangeListener(new CheckedChangeListener(this));
		// 支付按钮监听
		payButton.setOnClickListener(new CheckoutClickListener(this));
		// 下拉时刷新购物车的列表
		pullRefreshList.setOnRefreshListener(new RefreshListener(this));
		// 点击网络出错的View，重新加载
		errorLayout.setOnClickListener(new ResetViewClickListener(this));

		// The first cart request is made only once all views and listeners exist.
		loadCartData();
	}

	/**
	 * Logged in sends userid and token to GetCartList; otherwise machineid goes to
	 * GetCartListTemp. The result arrives through CartLoadCallback or CartLoadErrorCallback.
	 */
	final void loadCartData() {
		String cartListURL;
		Map<String, String> params = new HashMap<String, String>();
		// The session is read again on every call, so a login or logout since the view was built
		// switches which cart is fetched.
		userInfo = sessionHelper.getUser();
		isLoggedIn = sessionHelper.isLoggedIn();

		if (isLoggedIn) {
			params.put("userid", String.valueOf(userInfo.getUserId()));
			params.put("token", userInfo.getToken());
			cartListURL = "https://www.shop.example/V3/QHMProduct.asmx/GetCartList?";
		} else {
			// A guest cart is keyed by the device's machine id instead of a user id and token.
			params.put("machineid", AppUtils.getMachineId(context));
			cartListURL = "https://www.shop.example/V3/QHMProduct.asmx/GetCartListTemp?";
		}

		// 用于获取购物车信息列表
		HttpHelper.requestWithParams(context, cartListURL, params,
				new CartLoadCallback(this), new CartLoadErrorCallback(this),
				VolleyManager.getInstance(this.context).getRequestQueue());

		// The label records when the request was sent, not when its response arrives.
		refreshLastUpdatedLabel();
	}

	/**
	 * Public entry point that simply repeats the cart request.
	 */
	public void reloadCart() {
		loadCartData();
	}

	/**
	 * Requires cartGroups to be non-null. The edit button becomes INVISIBLE and keeps its space,
	 * while the select-all bar becomes GONE and frees its space.
	 */
	final void updateEmptyView() {
		// display empty cart layout
		if (cartGroups.size() == 0) {
			emptyCartLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			selectAllLayout.setVisibility(View.GONE);
		} else { // hide empty cart
			emptyCartLayout.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			selectAllLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only items that are checked and have status 0 count.
	 * Example: price 12.5, count 2, freight 3 gives totalPrice 25 and a bottom label of 25 + 3.
	 */
	final void recalculatePrice() {
		// Every total starts from zero, so repeated calls never accumulate.
		totalPrice = 0.0;
		itemAmount = 0.0;
		itemMarketAmount = 0.0;
		marketTotalPrice = 0.0;
		itemFreight = 0.0;
		totalFreight = 0.0;

		for (int i = 0; i < cartGroups.size(); i++) {
			double amount = 0;
			for (int j = 0; j < cartGroups.get(i).getItems().size(); j++) {
				if (cartGroups.get(i).getItems().get(j).isChecked()
						&& cartGroups.get(i).getItems().get(j).getStatus() == 0) {
					double price = cartGroups.get(i).getItems().get(j).getPrice();
					int count = cartGroups.get(i).getItems().get(j).getCount();
					double marketPrice = cartGroups.get(i).getItems().get(j).getMarketPrice();
					itemFreight = cartGroups.get(i).getItems().get(j).getFreight();
					itemAmount = price * count;
					itemMarketAmount = count * marketPrice;

					totalPrice = totalPrice + itemAmount;
					marketTotalPrice = marketTotalPrice + itemMarketAmount;
					totalFreight = totalFreight + itemFreight;
					amount += itemAmount;
				}
			}

			// A subtotal is written for every group, even when it is zero. For example, a group
			// holding a checked item at 10 × 1 and an unchecked one at 5 × 2 gets 10, and
			// unchecking both gives 0.
			cartGroups.get(i).setSubtotal(amount);
		}

		// The bottom label shows goods plus freight. Freight is added once per counted item,
		// whatever that item's count.
		bottomPriceText.setText("￥"
				+ AppUtils.formatPrice(totalFreight + totalPrice));

		// check if there any selected item
		if (totalPrice == 0)
			payButton.setEnabled(false);
		else
			payButton.setEnabled(true);
	}

	/**
	 * Counts every item whatever its status and returns true when all are checked. For 3 items
	 * with 2 checked, the box is cleared and the method returns false. An empty cart gives 0 < 0,
	 * which is false, so the box is checked and the method returns true.
	 */
	final boolean updateSelectAllState() {
		int checkedCount = 0;
		int totalCount = 0;
		for (int i = 0; i < cartGroups.size(); i++) {
			for (int j = 0; j < cartGroups.get(i).getItems().size(); j++) {
				totalCount++;
				if (cartGroups.get(i).getItems().get(j).isChecked())
					checkedCount++;
			}
		}

		// Only sets the pay button clickable when at least one item is checked.
		if (checkedCount != 0)
			payButton.setClickable(true);
		if (checkedCount < totalCount) {
			selectAllCheckBox.setChecked(false);
			allSelected = false;
		} else {
			selectAllCheckBox.setChecked(true);
			allSelected = true;
			return true;
		}

		return false;
	}

	/**
	 * Checks checked items in order and stops at the first one that fails, showing a toast and
	 * returning false. A negative limit means no purchase limit: count 3 against limit 2 is
	 * rejected, while count 50 with limit -1 and stock 100 passes.
	 */
	final boolean validateCheckout() {
		selectedProducts = new ArrayList<CartItem>();
		for (int i = 0; i < cartGroups.size(); i++) {
			for (int j = 0; j < cartGroups.get(i).getItems().size(); j++) {
				if (cartGroups.get(i).getItems().get(j).isChecked()) {

					int limitNumber = cartGroups.get(i).getItems().get(j).getLimitNumber();
					int maxAmount = cartGroups.get(i).getItems().get(j).getStock();
					buyCount = cartGroups.get(i).getItems().get(j).getCount();
					// The item is added before its checks, so after a false return the list may
					// hold a partial selection.
					selectedProducts
							.add(cartGroups.get(i).getItems().get(j));
					if (buyCount > maxAmount) {
						Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
						return false;
					}
					if (buyCount > limitNumber && limitNumber >= 0) {
						Toast.makeText(context, "购物车已超出限购数量", Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		}

		// The totalPrice test relies on recalculatePrice having already run. Checked items whose
		// status is not 0 add nothing to that total, so selecting only such items is refused here.
		if (selectedProducts == null || selectedProducts.size() == 0
				|| totalPrice <= 0.0) {
			Toast.makeText(context, "请选择商品", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Dims the host window to 40% alpha before showing the popup at the bottom of the rl_cart
	 * view. The window stays dimmed until something resets that alpha.
	 */
	final void showItemPopup(ProductInfo product, CartItem cart, int groupPosition) {
		// init
		itemPopup = new CartPopupWindow(context, product, rootView
				.findViewById(R.id.rl_cart), cart, groupPosition);

		// Background darkener
		final WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		params.alpha = 0.4f;
		activity.getWindow().setAttributes(params);

		// Show popup window from bottom
		itemPopup.showAtLocation((View) rootView.findViewById(R.id.rl_cart),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

		// When popup is dismissed
		itemPopup.setOnDismissListener(new CartPopupDismissListener(this));

		// When the edit is confirmed
		itemPopup.setConfirmListener(new CartItemEditListener(this));

	}

	/**
	 * The "确定" confirm text sits on the negative button, which runs the delete listener with both
	 * positions. The "取消" cancel text uses a null listener, which only dismisses the dialog.
	 */
	final void showDeleteDialog(int groupPosition, int childPosition) {
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
		deleteDialog.setMessage("您将删除该商品");
		deleteDialog.setNegativeButton("确定", new DeleteCartItemListener(this,
				groupPosition, childPosition));
		deleteDialog.setPositiveButton("取消", null);
		deleteDialog.create().show();
	}

	private void refreshLastUpdatedLabel() {
		String label = formatTime(System.currentTimeMillis());
		pullRefreshList.setLastUpdatedLabel(label);
	}

	/**
	 * A time of 0 gives an empty label instead of a formatted time.
	 */
	private String formatTime(long time) {
		return 0L == time ? "" : dateFormat.format(new Date(time));
	}

	/**
	 * Static, so one map is shared by every CartFragment instance and outlives any single
	 * fragment.
	 */
	public static HashMap<Integer, Boolean> checkedItems;

	@Override
	public void a(int state) {
	}

	/**
	 * Clears the application-wide needRefreshCart flag when it is set.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MyApplication.needRefreshCart) {
			MyApplication.needRefreshCart = false;
		}
	}

	private void setBackButtonLayout() {
		backButtonLayout = (RelativeLayout) rootView
				.findViewById(R.id.cart_back_btn);
	}
}
