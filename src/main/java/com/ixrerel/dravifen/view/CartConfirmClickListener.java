package com.ixrerel.dravifen.view;

import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;

import java.util.Map;

/**
 * Confirm Button Click Listener class
 */
class CartConfirmClickListener implements View.OnClickListener
{
	final CartPopupWindow popup;
	private final int position;
	private final ProductInfo product;
	private final CartItem cartItem;

	CartConfirmClickListener(CartPopupWindow popup, ProductInfo product, CartItem cartItem, int position){
		this.popup = popup;
		this.product = product;
		this.cartItem = cartItem;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if(popup.versionItemView.isSelectionValid())
		{
			String attrId = "0";
			String versionName = popup.versionItemView.getVersionName();//规格名称
			String versionValue = popup.versionItemView.getVersionValue();//规格值
			int buycount = popup.versionItemView.getBuyCount();//购买数量
			String fullPrice = popup.versionItemView.getPrice();//全部价格
			
			if(!versionValue.equals("")) {
				Map<String, Object> attributeMap = product.getAttributeMap();
				//判断是否有规格值
				if(attributeMap.containsKey(versionValue)) {
					String[] vinfo = attributeMap.get(versionValue).toString().split(",");
					if(vinfo.length > 1) {
						attrId = vinfo[0].toString();//规格ID
					}
				}
			}
			
			if(popup.confirmListener != null){
				popup.confirmListener.onConfirm(cartItem.getCartId(), cartItem.getSpecifications(), attrId, versionName, buycount, fullPrice, position);
			}
			
			popup.dismiss();
		} else {
			Toast.makeText(popup.context, "请选择版本", Toast.LENGTH_SHORT).show();
		}
	}
}
