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
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;

/**
 * This is a popup window to select the version of product before adding into
 * cart.
 */
public class ProductCartPopupWindow extends PopupWindow
{
	Context context;
	private UserInfo userInfo;
	private UserSession userManager;
	private boolean isLogin = false;
	View contentView;
	private LayoutInflater inflater;
	private Button noShelvesButton;
	ProductCartDismissCallback listener = null;//添加商品回调
	VersionItemView versionItemView;
	private Button submitButton;
	private LinearLayout windows_version;
	private ImageView iv_close;

	public ProductCartPopupWindow(Context context, ProductInfo productInfo, View view)
	{
		super(context);
		this.context = context;
				
		this.userInfo = new UserInfo();
		
		this.userManager = new UserSession(context);
		
		if(userManager.isLoggedIn()) {
			this.userInfo = userManager.getUser();
			isLogin = true;
		}		
		
		this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		
		contentView = inflater.inflate(R.layout.product_content_windows,null);
		
		submitButton = (Button)contentView.findViewById(R.id.product_content_bnsub);
		
		//没货按钮
		noShelvesButton = (Button)contentView.findViewById(R.id.product_content_noshelves);
		
		windows_version = (LinearLayout)contentView.findViewById(R.id.ll_pcwindow_version);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		versionItemView = new VersionItemView(context,productInfo);
		windows_version.addView(versionItemView,layoutParams);
		
		//关闭按钮
		iv_close = (ImageView)contentView.findViewById(R.id.iv_pcwindow_close);
		iv_close.setOnClickListener(new ProductCartCloseClickListener(this));
		
		//提交按钮点击事件
		submitButton.setOnClickListener(new ProductCartConfirmClickListener(this,
				productInfo, view));
		
		//设置布局
		setContentView(contentView);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置焦点
		setFocusable(true);
		
		//动画效果样式
		setAnimationStyle(R.style.AnimBottom);   
		
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		
		//点击弹出框外区域关闭监听
		contentView.setOnTouchListener(new ProductOutsideTouchListener(this));
	}
	
	/**
	 * Set the dismiss listener
	 * @param listener {@link ProductCartDismissCallback}
	 */
	public void setListener(ProductCartDismissCallback listener){
		this.listener = listener;
	}
	
	public interface ProductCartDismissCallback
	{
		void onDismiss();
	}
}
