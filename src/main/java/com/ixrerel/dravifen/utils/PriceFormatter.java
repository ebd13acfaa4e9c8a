package com.ixrerel.dravifen.utils;

/**
 * 价格格式化
 */
public class PriceFormatter {

	public static String formatPrice(double price) {
		return AppUtils.formatPrice(price);
	}
}
