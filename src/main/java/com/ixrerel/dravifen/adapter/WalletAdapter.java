/*
 * Binds wallet coupon entries to rows showing price, name, scope and time, with a claim button
 * whose look and clickability follow the entry's status. An unclaimed row attaches a
 * WalletClickListener, which passes the click to any registered OnButtonClickListener. A row with
 * a non-empty theme id makes its top area open that theme through ThemeClickListener.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.WalletItem;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.List;

public class WalletAdapter extends BaseAdapter{
	
	/**
	 * context, activity and items are package-visible because ThemeClickListener reads them, and
	 * listener is package-visible because WalletClickListener reads it.
	 */
	Context context;
	Activity activity;
	OnButtonClickListener listener = null;
	public List<WalletItem> items;
	
	public WalletAdapter(Context context, List<WalletItem> items){
		this.context = context;
		this.items = items;
		// Throws ClassCastException if the context is not an Activity.
		activity = (Activity) context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.getwallet_item, null);
			
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_getwalletitem_price);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_getwalletitem_name);
			viewHolder.scopeText = (TextView) convertView.findViewById(R.id.tv_getwallet_scope);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_getwallet_time);
			viewHolder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_getwalletitem_btn);
			viewHolder.buttonText = (TextView) convertView.findViewById(R.id.tv_getwalletitem_btn);
			viewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_getwalletitem_top);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Appending "" hands setText a String, so the CharSequence overload is the one called.
		viewHolder.priceText.setText(AppUtils.formatTwoDecimals(items.get(position).getPrice()) + "");
		viewHolder.nameText.setText(items.get(position).getName());
		viewHolder.timeText.setText(items.get(position).getTime());
		viewHolder.scopeText.setText(items.get(position).getScope());
		// Status 0 gets the claim drawable, the claim label and a click handler; any other value
		// shows the claimed label with clicks turned off.
		if(items.get(position).getStatus() == 0){
			viewHolder.buttonLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_btn));
			viewHolder.buttonText.setText("领取");
			viewHolder.buttonText.setTextColor(activity.getResources().getColor(R.color.walletbtn_white));
			viewHolder.buttonLayout.setClickable(true);
			viewHolder.buttonLayout.setOnClickListener(new WalletClickListener(WalletAdapter.this, convertView, position));
		}else{
			viewHolder.buttonLayout.setClickable(false);
			viewHolder.buttonLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_time));
			viewHolder.buttonText.setText("已领取");
			viewHolder.buttonText.setTextColor(activity.getResources().getColor(R.color.walletbtn_orange));
		}
		// equals is called on the theme id, so it must not be null; a non-empty id makes the row's
		// top area open the theme.
		if(!items.get(position).getThemeId().equals("")){
			viewHolder.topLayout.setOnClickListener(new ThemeClickListener(WalletAdapter.this, position));
		}else{
			// a recycled row must not keep the previous item's theme link
			viewHolder.topLayout.setOnClickListener(null);
			viewHolder.topLayout.setClickable(false);
		}
		return convertView;
	}
			
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}
	
	class ViewHolder{
		TextView priceText;
		TextView nameText;
		TextView scopeText;
		TextView timeText;
		LinearLayout buttonLayout;
		TextView buttonText;
		
		RelativeLayout topLayout;
	}
	
	/**
	 * Same shape as LuckyAdapter's callback: clicked view, row view, position.
	 */
	public interface OnButtonClickListener {
		void onButtonClick(View parent, View view, int position);
	}
	
}
