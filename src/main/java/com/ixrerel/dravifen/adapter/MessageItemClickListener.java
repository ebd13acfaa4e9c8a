/*
 * Opens the screen for a tapped message, chosen by the message's type code, which is read from the
 * adapter's list at click time. Types 1 to 9 each map to a target, and any other code does
 * nothing. Every type except 5 starts an activity from the adapter's context and then applies the
 * fade_right_in/fade_left_out transition on the adapter's activity.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.LogisticsInfoActivity;
import com.dravifen.android.LuckyDrawActivity;
import com.dravifen.android.MyLuckyActivity;
import com.dravifen.android.MyWalletActivity;
import com.dravifen.android.OrderDetailActivity;
import com.dravifen.android.ProductContent;
import com.dravifen.android.R;
import com.dravifen.android.SignInActivity;
import com.ixrerel.dravifen.utils.AppUtils;

class MessageItemClickListener implements View.OnClickListener {

	final MessageAdapter adapter;
	private final int position;

	MessageItemClickListener(final MessageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// The message is looked up again on click, so the stored position must still be valid in
		// the list.
		switch (adapter.messages.get(position).getType()) {
		case 1:
			// 跳转到物流追踪
			intent.setClass(adapter.context, LogisticsInfoActivity.class);
			// Logistics tracking gets the related number as orderNum, the related id as orderId
			// and the related value as orderPrice.
			intent.putExtra("orderNum", adapter.messages.get(position).getRelatedNum());
			intent.putExtra("orderId", adapter.messages.get(position).getRelatedId());
			intent.putExtra("orderPrice", adapter.messages.get(position).getRelatedValue());
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 2:
			// 跳转到我的钱包
			intent.setClass(adapter.context, MyWalletActivity.class);
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 3:
			// 跳转到商品详细
			intent.setClass(adapter.context, ProductContent.class);
			// Types 3 and 4 both open ProductContent with the related value as shelvesId.
			intent.putExtra("shelvesId", adapter.messages.get(position).getRelatedValue());
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 4:
			// 跳转到商品详细
			intent.setClass(adapter.context, ProductContent.class);
			intent.putExtra("shelvesId", adapter.messages.get(position).getRelatedValue());
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 5:
			// 页面跳转
			try {
				// Type 5 hands routing to AppUtils.navigate, passing the related id parsed as an
				// int plus the related value and number. A non-numeric id throws
				// NumberFormatException. The catch swallows it along with any failure inside
				// navigate, so the tap does nothing.
				AppUtils.navigate(
						adapter.context,
						Integer.parseInt(adapter.messages.get(position).getRelatedId()),
						adapter.messages.get(position).getRelatedValue(),
						adapter.messages.get(position).getRelatedNum());
			} catch (Exception e) {
				// 参数无效时忽略
			}
			break;
		case 6:
			// 跳转到我的幸运
			intent.setClass(adapter.context, MyLuckyActivity.class);
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 7:
			// 订单详细信息
			intent.setClass(adapter.context, OrderDetailActivity.class);
			// Unlike type 1, the order detail screen gets the related id, not the related number,
			// under orderNum.
			intent.putExtra("orderNum", adapter.messages.get(position).getRelatedId());
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 8:
			// 跳转到签到页面
			intent.setClass(adapter.context, SignInActivity.class);
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		case 9:
			// 跳转到幸运抽奖
			intent.setClass(adapter.context, LuckyDrawActivity.class);
			adapter.context.startActivity(intent);
			adapter.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
			break;
		}
	}
}
