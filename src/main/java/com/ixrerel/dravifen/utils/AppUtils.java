/*
 * Stateless static helpers shared by the screens. The only stored state is the device id in the
 * "device" preferences, created on first use and reused after. Most helpers are small conversions,
 * while navigate picks a target screen and its extras from an ad's UrlType and starts it.
 */
package com.ixrerel.dravifen.utils;

import java.text.DecimalFormat;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravifen.android.OtherActivity;
import com.dravifen.android.ProductContent;
import com.dravifen.android.ProductListActivity;
import com.dravifen.android.R;
import com.dravifen.android.WebActivity;

/**
 * 通用工具
 */
public class AppUtils {

	/**
	 * 本机标识（临时购物车的machineid）：首次生成后保存，以后不变
	 */
	public static String getDeviceUuid(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String uuid = preferences.getString("uuid", "");
		// An empty stored value means no id yet; commit writes synchronously, so every later call
		// returns the same id.
		if (uuid.equals("")) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getMachineId(Context context) {
		return getDeviceUuid(context);
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: at density 1.5, 3 dp is 4.5, and 4.5 + 0.5
		// gives 5 px instead of 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 保留两位小数，如 12.5 -> "12.50"
	 */
	public static String formatPrice(double price) {
		// The pattern always shows two decimals, so 3 becomes "3.00", using DecimalFormat's
		// default half-even rounding.
		return new DecimalFormat("0.00").format(price);
	}

	public static String formatTwoDecimals(double price) {
		return formatPrice(price);
	}

	public static String formatMoney(double money) {
		return formatPrice(money);
	}

	/**
	 * 邮政编码为6位数字
	 */
	public static boolean isValidPostcode(String postcode) {
		// matches needs the whole string to fit, so "1234567" fails; null fails without throwing.
		return postcode != null && postcode.matches("\\d{6}");
	}

	/**
	 * 按全部子项的高度设置ListView的高度（用于嵌在ScrollView中的列表）
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified specs, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three 50 px rows with 2 px dividers give 150 + 2 * 2 =
		// 154 px.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 按广告、焦点图的UrlType跳转：1、3 商品详情（param1为商品id）；4、7、10 网页（param1为地址，param2为标题）；
	 * 5 专场商品（param1为专场id）；6 主题商品（param1为主题id，param2为标题）；其他类型不跳转
	 */
	public static void navigate(Context context, int urlType, String param1, String param2) {
		Intent intent = new Intent();
		switch (urlType) {
		case 1:
		case 3:
			intent.setClass(context, ProductContent.class);
			intent.putExtra("shelvesId", param1);
			break;
		case 4:
		case 7:
		case 10:
			intent.setClass(context, WebActivity.class);
			intent.putExtra("weburl", param1);
			intent.putExtra("title", param2);
			break;
		case 5:
			intent.setClass(context, OtherActivity.class);
			intent.putExtra("themeid", param1);
			break;
		case 6:
			intent.setClass(context, ProductListActivity.class);
			// Unlike case 5, the id is parsed to an int here, so a non-numeric param1 throws
			// NumberFormatException.
			intent.putExtra("themeid", Integer.parseInt(param1));
			intent.putExtra("brandid", 0);
			intent.putExtra("Title", param2);
			break;
		default:
			return;
		}
		context.startActivity(intent);
		// Only an Activity can override the transition; from any other Context the default
		// animation is used.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
		}
	}
}
