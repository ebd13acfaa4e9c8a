package com.ixrerel.dravifen.view;

import android.view.View;
import android.widget.Toast;

import com.dravifen.android.ShoppingCartHelper;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductInfo;

import java.util.Map;

/**
 * Confirm Button Click listener class
 */
class ProductCartConfirmClickListener implements View.OnClickListener
{
	private final ProductInfo product;
	private final View anchorView;
	final ProductCartPopupWindow popup;

	ProductCartConfirmClickListener(ProductCartPopupWindow popup, ProductInfo product, View anchorView){
		this.popup = popup;
		this.product = product;
		this.anchorView = anchorView;
	}

	@Override
	public void onClick(View view)
	{
		if(popup.versionItemView.isSelectionValid())
		{
			CartItem cartItem = new CartItem();
			
			cartItem.setProductId(product.getProductId());//商品ID
			cartItem.setSaleProductId(product.getSaleProductId());
			cartItem.setAddressId(product.getAddressId());//地址Id
			cartItem.setShopId(product.getShopId());
			
			String attributeValue = popup.versionItemView.getVersionValue();//获取选择的规格值ID
			cartItem.setQrCode("");//二维码
			
			cartItem.setBuyCount(popup.versionItemView.getBuyCount());//购买数量
			cartItem.setProductName(product.getProductName());//商品名称
			cartItem.setImageUrl(product.getImageUrl());//图片
			cartItem.setPrice(product.getPrice());//默认价格
			
			if(!attributeValue.equals("")){
				Map<String, Object> attributeMap = product.getAttributeMap();
				if(attributeMap.containsKey(attributeValue)) {
					String[] vinfo = attributeMap.get(attributeValue).toString().split(",");
					if(vinfo.length > 1) {
						cartItem.setSpecId(vinfo[0].toString());//设置规格ID
						cartItem.setStock(Integer.parseInt(vinfo[1].toString()));//设置货架库存量
					} else {
						cartItem.setSpecId("0");
						cartItem.setStock(0);
					}

					if(vinfo.length > 2) {
						cartItem.setPrice(Double.parseDouble(vinfo[2].toString()));//商品现价
					} else {
						cartItem.setPrice(product.getPrice());//默认价格
					}
				} else {
					cartItem.setSpecId("0");
					cartItem.setStock(0);
					cartItem.setPrice(product.getPrice());//默认价格
				}
			} else {
				cartItem.setStock(product.getStock());//设置货架库存量
				cartItem.setSpecId("0");
				cartItem.setPrice(product.getPrice());//默认价格
			}
			
			cartItem.setCheckedState(0);
			cartItem.setProductType(product.getProductType());
			
			
			ShoppingCartHelper cartHelper = new ShoppingCartHelper(popup.context);
			cartHelper.setCallback(new ProductCartUpdatedListener(this, cartHelper, anchorView));
			cartHelper.addToCart(cartItem);
		}
		else
		{
			Toast.makeText(popup.context, "请选择版本", Toast.LENGTH_SHORT).show();
		}
	}
}
