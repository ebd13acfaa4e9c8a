/*
 * Shopping cart screen that loads the cart into an expandable pull-to-refresh list of groups and
 * items. A logged-in user is identified by userid and token, and a guest by device UUID. Callback
 * and listener objects in the package each receive this activity and call back into
 * updateEmptyState, recalculatePrice, isAllSelected and validateCheckout. Those methods walk every
 * group and item and drive the bottom bar, total label, select-all box and checkout button. All of
 * them read groups, which loadCart does not assign itself, so it must be set before any of them
 * runs.
 */
package com.dravifen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.lee.pullrefresh.ui.PullToRefreshExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车主界面
 * 
 */
public class CartActivity extends Activity implements PullToRefreshExpandableListView.a_2 {

	/**
	 * This static map is shared by every CartActivity instance and any other class, and it is not
	 * initialised in this class.
	 */
	public static HashMap<Integer, Boolean> checkedMap;
	UserInfo userInfo;
	private CartPopupWindow skuDialog;
	private RelativeLayout backButton;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;

	/**
	 * recalculatePrice resets and rebuilds these totals. After a pass, itemSubtotal,
	 * itemMarketTotal and itemFreight hold the values of the last counted item.
	 */
	double totalPrice, itemSubtotal, itemMarketTotal, marketTotalPrice, itemFreight, totalFreight;

	private RelativeLayout cartLayout;
	PullToRefreshExpandableListView refreshList;
	ExpandableListView expandableListView;
	List<CartGroup> groups;
	CartListAdapter cartAdapter;
	TextView editButton;
	RelativeLayout bottomBar;
	private RelativeLayout emptyLayout;
	private TextView priceText;
	private RelativeLayout payLayout;
	private CheckBox selectAllBox;
	/**
	 * This flag mirrors the select-all box and is written by isAllSelected.
	 */
	boolean allSelected;
	private ImageView gotoBuyButton;
	List<CartItem> selectedItems;

	private int quantity;

	private UserSession userManager;
	boolean loggedIn;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	/**
	 * These strings start empty rather than null, so code that builds on them can concatenate
	 * without a null check.
	 */
	String changedCartIds = "", countUpdateUrl = "", deleteUrl = "";

	Handler handler = new CartMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_cart);

		userManager = new UserSession(CartActivity.this);
		// Login state is read once at creation and is not re-read by loadCart.
		loggedIn = userManager.isLoggedIn();
		userInfo = userManager.getUser();

		initViews();
		
	}

	/**
	 * 初始化UI相关控件
	 */
	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.cart_back_btn);
		backButton.setVisibility(View.VISIBLE);
		
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		
		RelativeLayout.LayoutParams cartParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		cartLayout = (RelativeLayout) findViewById(R.id.rl_cart_list);

		refreshList = new PullToRefreshExpandableListView(this);
		
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		refreshList.setmOnScrollStateListener(this);
		// The whole cart arrives in one request, and loadCart sends no page index, so scroll
		// loading is told there is no more data.
		refreshList.setHasMoreData(false);
		refreshList.n();

		expandableListView = refreshList.getRefreshableView();
		expandableListView.setVerticalScrollBarEnabled(false);
		expandableListView.setDividerHeight(0);
		expandableListView.setCacheColorHint(Color.TRANSPARENT);
		expandableListView.setSelector(R.color.white);
		// Passing null removes the default expand arrow from each group row.
		expandableListView.setGroupIndicator(null);

		cartLayout.addView(refreshList, cartParams);

		bottomBar = (RelativeLayout) findViewById(R.id.rl_cart_selectall);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_cart_null);
		editButton = (TextView) findViewById(R.id.cart_edit);
		payLayout = (RelativeLayout) findViewById(R.id.pay_btn);
		priceText = (TextView) findViewById(R.id.bottom_price_tv);
		selectAllBox = (CheckBox) findViewById(R.id.mark_all);
		gotoBuyButton = (ImageView) findViewById(R.id.cart_goto_buy);

		expandableListView.setOnGroupClickListener(new CartGroupClickIgnoreListener(this));
		editButton.setOnClickListener(new CartEditClickListener(this));
		selectAllBox.setOnClickListener( new SelectAllClickListener(this) );
		selectAllBox.setOnCheckedChangeListener( new SelectAllCheckListener(this) );
		payLayout.setOnClickListener(new CheckoutClickListener(this));
		gotoBuyButton.setOnClickListener(new CloseClickListener(this));
		refreshList.setOnRefreshListener(new CartRefreshListener(this));
		backButton.setOnClickListener(new ResultCloseClickListener(this));
		errorLayout.setOnClickListener(new CartRetryClickListener(this));

		loadCart();

	}

	// 读取购物车信息
	final void loadCart() {
		Map<String, String> params = new HashMap<String, String>();
		String url = "";

		// Logged-in users load their account cart with userid and token. Guests load a temporary
		// cart keyed by the device UUID from a different endpoint.
		if (loggedIn) {
			params.put( "userid", String.valueOf(userInfo.getUserId()) );
			params.put( "token", userInfo.getToken() );
			url = "https://api.shop.example/V3/QHMProduct.asmx/GetCartList?";
		}
		else {
			params.put( "machineid", AppUtils.getDeviceUuid(this) );
			url = "http://api.shop.example/V3/QHMProduct.asmx/GetCartListTemp?";
		}

		HttpHelper.sendRequestWithParams(this, url, 
				params,
				new CartLoadCallback(this),
				new CartErrorCallback(this), 
				VolleyManager.getInstance(this).getRequestQueue());
		
		// The refresh label is set when the request is sent, not when it completes.
		updateRefreshTime();
	}

	// 如果购物车为空，显示空布局
	final void updateEmptyState() {
		// An empty cart shows the empty layout, hides the edit button with INVISIBLE so the header
		// keeps its spacing, and removes the bottom bar entirely.
		if (groups.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.INVISIBLE);
			bottomBar.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	// 计算商品总价格，市场价格
	final void recalculatePrice() {
		// All totals are zeroed first, so repeated calls do not accumulate.
		totalPrice = 0;
		itemSubtotal = 0;
		itemMarketTotal = 0;
		marketTotalPrice = 0;
		itemFreight = 0;
		totalFreight = 0;

		for (int i = 0; i < groups.size(); i++) {
			double groupPrice = 0;
			for (int j = 0; j < groups.get(i).getItems().size(); j++) {
				
				// 只统计选中且状态为0的商品
				if (groups.get(i).getItems().get(j).isChecked() && groups.get(i).getItems().get(j).getStatus() == 0) {
					double price = groups.get(i).getItems().get(j).getPrice();
					int quantity = groups.get(i).getItems().get(j).getQuantity();
					double marketPrice = groups.get(i).getItems().get(j).getMarketPrice();
					itemFreight = groups.get(i).getItems().get(j).getFreight();

					// Worked example: an item at 12.5 with quantity 2 and freight 3 adds 25 to
					// totalPrice and 3 to totalFreight. A second item at 10 with quantity 1 and
					// freight 0 brings totalPrice to 35. Freight is added once per item, not
					// multiplied by quantity.
					itemSubtotal = price * quantity;
					itemMarketTotal = marketPrice * quantity;
					totalPrice += itemSubtotal;
					marketTotalPrice += itemMarketTotal;
					totalFreight += itemFreight;
					groupPrice += itemSubtotal;
				}
			}
			// The group price excludes freight, and a group with nothing counted gets 0.
			groups.get(i).setGroupPrice(groupPrice);
		}
		// The label shows goods plus freight (38 in the example above); marketTotalPrice is
		// computed but not shown here.
		priceText.setText("￥" + AppUtils.formatPrice(totalFreight+ totalPrice));
		
		// Checkout is enabled from totalPrice alone, so freight by itself never enables it.
		if (totalPrice == 0){
			payLayout.setEnabled(false);
		} else {
			payLayout.setEnabled(true);
		}
	}

	/**
	 * 判断是否全选 勾选商品
	 * @return 是否全部勾选
	 */
	final boolean isAllSelected() {

		// Every item is counted regardless of status. For example, 3 items with 2 checked clears
		// the box and returns false. An empty cart gives 0 < 0, which is false, so the box is
		// checked and the method returns true.
		boolean isAllSelected = false;
		// 购物车中的商品总数量
		int itemCount = 0;
		// 购物车中的勾选的商品总数量
		int markCount = 0;
		
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < groups.get(i).getItems().size(); j++) {
				itemCount++;
				if (groups.get(i).getItems().get(j).isChecked()) {
					markCount++;
				}
			}
		}
		// 如果有勾选的商品，结算按钮可用
		if(markCount != 0) {
			// This only ever turns clickability on; isAllSelected never turns it off.
			payLayout.setClickable(true);
		}
		
		// 购物车中，有一个或以上没有勾选，全选按钮就不能勾选；如果购物车所有商品都勾选，全选按钮就勾选
		if(markCount < itemCount) {
			selectAllBox.setChecked(false);
			allSelected = false;
		} else {
			selectAllBox.setChecked(true);
			allSelected = true;
			isAllSelected = true;
		}
		
		return isAllSelected;
	}

	/**
	 * 结算前检查商品 库存，限购，是否勾选等
	 */
	final boolean validateCheckout() {

		boolean isValided = false;
		// 选择List
		selectedItems = new ArrayList<CartItem>();

		// 遍历商品，检查库存，限购，是否勾选等
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < groups.get(i).getItems().size(); j++) {
				if (groups.get(i).getItems().get(j).isChecked()) {
					int buyLimit = groups.get(i).getItems().get(j).getBuyLimit();
					int stock = groups.get(i).getItems().get(j).getStock();
					quantity = groups.get(i).getItems().get(j).getQuantity();
					// 添加勾选到的商品
					selectedItems.add(groups.get(i).getItems().get(j));

					// Stock is checked before the purchase limit. A negative buyLimit skips the
					// limit check. Example: quantity 5, stock 10, buyLimit 3 shows the limit toast
					// and returns false.
					if (quantity > stock) {
						Toast.makeText(this, "库存不足", Toast.LENGTH_SHORT).show();
						return isValided;
					}
					else if (quantity > buyLimit && buyLimit >= 0) {
						Toast.makeText(this, "购物车已超出限购数量", Toast.LENGTH_SHORT).show();
						return isValided;
					}
				}
				
			}
		}

		// 没有勾选的商品
		if (selectedItems == null || selectedItems.size() == 0 || totalPrice <= 0) {
			Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
		} else {
			isValided = true;
		}
		return isValided;
	}

	// 弹出规格数量修改窗口
	final void showSkuDialog(ProductInfo product, CartItem item, int imgSrc){
		
		// The popup is anchored to rl_cart and gets the product, the cart item and the image
		// resource to edit.
		skuDialog = new CartPopupWindow(this, product, findViewById(R.id.rl_cart), item, imgSrc);

		//设置弹框后的背景
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha 0.4 dims the whole activity behind the popup. The dismiss listener below
		// receives this activity and is the hook that runs when the popup closes.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		
		skuDialog.showAtLocation((View) findViewById(R.id.rl_cart), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置弹窗消失监听
		skuDialog.setOnDismissListener(new CartPopupDismissListener(this));
		
		skuDialog.setConfirmListener(new CartEditSaveListener(this));
	}
	
	//删除商品确认框
	final void confirmDelete(int groupPosition, int childPosition) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您将删除该商品");
		// The negative slot carries the 确定 label and the delete listener with the group and child
		// positions. The positive 取消 button has a null listener and only closes the dialog.
		builder.setNegativeButton("确定", new CartDeleteClickListener(this, groupPosition, childPosition));
		builder.setPositiveButton("取消", null);
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void updateRefreshTime(){
		String refreshTime = formatTime( System.currentTimeMillis() );
		
		refreshList.setLastUpdatedLabel(refreshTime);
	}

	private String formatTime(long timestamp) {
		
		// A 0 timestamp yields an empty label; updateRefreshTime always passes the current time.
		if (0 == timestamp) {
			return "";
		}
		
		return dateFormat.format(new Date(timestamp));
	}

	@Override
	public void a(int id) {
		
	}
	
	@Override
	public void onResume() { 
		super.onResume();    
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause( this );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		
		// Only result code 20 with isFinish set to true closes the cart. Other codes are ignored,
		// and requestCode is not checked.
		if(resultCode == 20){
			boolean isFinish = data.getBooleanExtra("isFinish", false);
			if(isFinish)
				finish();
		}
	}

}
