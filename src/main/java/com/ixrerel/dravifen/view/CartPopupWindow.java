package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;

/*
 * 购物车弹出界面。
 */
public class CartPopupWindow extends PopupWindow
{
	Context context;
	private CartItem cartItem;
	private UserInfo userInfo;
	private UserSession userManager;
	private boolean isLogin = false;
	private View anchorView;
	View contentView;
	private LayoutInflater inflater;
	private Button noShelvesButton;
	CartConfirmListener confirmListener = null;//添加商品回调
	
	VersionItemView versionItemView;
	private Button submitButton;
	private LinearLayout windows_version;
	private ImageView iv_close;

	public CartPopupWindow(Context context, ProductInfo productInfo, View anchorView, CartItem cartItem, int position)
	{
		super(context);
		this.context = context;
		this.anchorView = anchorView;
		this.cartItem = cartItem;
		this.userInfo = new UserInfo();
		
		this.userManager = new UserSession(context);
		
		if(userManager.isLoggedIn()) {
			this.userInfo = userManager.getUser();
			isLogin = true;
		}		
		
		this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		
		contentView = inflater.inflate(R.layout.cart_windows,null);
		
		submitButton = (Button)contentView.findViewById(R.id.product_content_bnsub);
		//没货按钮
		noShelvesButton = (Button)contentView.findViewById(R.id.product_content_noshelves);
		
		windows_version = (LinearLayout)contentView.findViewById(R.id.ll_cartpcwindow_version);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		versionItemView = new VersionItemView(context,productInfo);
		//设置是否选中
		versionItemView.setChecked(cartItem.getSpec());
		//设置购买数量到界面上
		versionItemView.setBuyCount(String.valueOf(cartItem.getBuyCount()));
		windows_version.addView(versionItemView,layoutParams);
		
		//关闭按钮
		iv_close = (ImageView)contentView.findViewById(R.id.iv_cartpcwindow_close);
		iv_close.setOnClickListener(new CartCloseClickListener(this));
		
		//提交按钮点击事件
		submitButton
		.setOnClickListener(new CartConfirmClickListener(this, productInfo, cartItem, position));
		
		//设置布局
		setContentView(contentView);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		setFocusable(true);
		
		setAnimationStyle(R.style.AnimBottom);   
		
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		
		contentView.setOnTouchListener(new CartOutsideTouchListener(this));
	}
	
	/**
	 * Set the confirm listener
	 * @param listener {@link CartConfirmListener}
	 */
	public void setConfirmListener(CartConfirmListener listener){
		confirmListener = listener;
	}
	
	/**
	 * Callback listener for setting values
	 */
	public interface CartConfirmListener{
		
		/**
		 * Confirm action
		 * @param modeId Mode ID
		 * @param specifications Specification Mode
		 * @param attrId Attribute ID
		 * @param versionName Box Label
		 * @param quantity Quantity
		 * @param priceSum Sum Price
		 * @param position Listview Position
		 */
		void onConfirm(int modeId, String specifications, String attrId,
				String versionName, int quantity, String priceSum, int position);
	}
	
	public interface StringResultCallback
	{
		void onResult(String string);
	}
}
