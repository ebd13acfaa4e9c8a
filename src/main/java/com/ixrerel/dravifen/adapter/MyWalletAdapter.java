/*
 * Binds WalletItem rows into recycled wallet_item views. getView inflates a row only once, caches
 * its child views in a WalletItemHolder stored as the view tag, and rebinds every field on each
 * call. Text comes straight from the item, and the money is formatted by AppUtils.formatMoney.
 * Styling then depends on getState. getItemId returns the position, so ids are not stable when the
 * list changes.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.WalletItem;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.List;

/**
 * Wallet list adapter styled by getState(). State 2 is drawn gray; states 1 and 0 are drawn
 * normally. Only state 0 with a non-empty theme id opens a theme on tap.
 */
public class MyWalletAdapter extends BaseAdapter {

	Context context;
	/**
	 * Public, and read by index in getView and getItem. The adapter keeps the caller's list as it
	 * is, so a caller that changes it must call notifyDataSetChanged.
	 */
	public List<WalletItem> items;
	Activity activity;

	/**
	 * context must be an Activity: it is cast here and used for resources and by MyWalletThemeClickListener.
	 */
	public MyWalletAdapter(Context context, List<WalletItem> items) {
		this.context = context;
		activity = (Activity) context;
		this.items  = items;

	}


	@Override
	public int getCount() {
		return  items.size();
	}




	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WalletItemHolder holder = null;
		// First use of a row: inflate without a parent and look up each child view once; later
		// calls reuse those lookups from the tag.
		if (convertView == null) {
			holder = new WalletItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wallet_item, null);

			holder.priceView = (TextView) convertView.findViewById(R.id.tv_walletitem_price);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_walletitem_name);
			holder.timeView =  (TextView) convertView.findViewById(R.id.tv_walletitem_time);
			holder.scopeView = (TextView) convertView.findViewById(R.id.tv_wallet_scope);


			holder.btnLayout = (LinearLayout) convertView.findViewById(R.id.ll_walletitem_btn);
			
			holder.btnText = (TextView) convertView.findViewById(R.id.tv_walletitem_btn);

			
			holder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_walletitem_top);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.tv_walletitem_img);

			
			convertView.setTag(holder);
		} else {
			holder = (WalletItemHolder) convertView.getTag();
		}
		
		// Appending an empty string makes the value a String, whatever type formatMoney returns.
		holder.priceView.setText(AppUtils.formatMoney(items.get(position).getMoney())+"");
		holder.nameView.setText(items.get(position).getName());
		holder.timeView.setText(items.get(position).getTime());	
		holder.scopeView.setText	(items.get(position).getScope());	
		// Empty button text makes the button area INVISIBLE, keeping its space. A null text throws
		// here.
		if(items.get(position).getButtonText().equals("")){
			holder.btnLayout.setVisibility(View.INVISIBLE);				
		}else{
			holder.btnLayout.setVisibility(View.VISIBLE);
			holder.btnText.setText(items.get(position).getButtonText());
		}
			
		//点击状态 
		holder.topLayout.setOnClickListener(null);
		// The listener was just cleared because the row may be recycled; only state 0 with a
		// non-empty theme id sets one again below. A recycled row whose new item has state 2 gets
		// the gray border and icon; states 1 and 0 switch back to the normal drawables.
		if(items.get(position).getState() == 2){
        	// Padding is read before the background swap and restored after it, since a new
        	// background drawable can reset the view's padding.
        	int paddingBottom = holder.topLayout.getPaddingBottom();
            int paddingTop = holder.topLayout.getPaddingTop();
            int paddingRight = holder.topLayout.getPaddingRight();
            int paddingLeft = holder.topLayout.getPaddingLeft();
 
            holder.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_border1));
            //回复padding
            holder.topLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // States 2 and 1 always hide the button area, overriding the visibility chosen from
            // the button text above.
            holder.btnLayout.setVisibility(View.INVISIBLE);
            
            holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_img1));

        }else if(items.get(position).getState() == 1){
        	// State 1 uses the normal border and icon and gets no listener.
        	int paddingBottom = holder.topLayout.getPaddingBottom();
            int paddingTop = holder.topLayout.getPaddingTop();
            int paddingRight = holder.topLayout.getPaddingRight();
            int paddingLeft = holder.topLayout.getPaddingLeft();
            holder.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_border));
            //回复padding
            holder.topLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            holder.btnLayout.setVisibility(View.INVISIBLE);
            
            holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_img));

        }else if(items.get(position).getState() == 0){
        	// State 0 keeps the button visibility chosen from the button text.
        	int paddingBottom = holder.topLayout.getPaddingBottom();
            int paddingTop = holder.topLayout.getPaddingTop();
            int paddingRight = holder.topLayout.getPaddingRight();
            int paddingLeft = holder.topLayout.getPaddingLeft();
            holder.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_border));
            //回复padding
            holder.topLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            
        	holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_img));

        	// A null theme id throws here; an empty one sets no listener.
        	if (!items.get(position).getThemeId().equals("")){
        		// Gets this adapter and the row position, which gives it access to items and
        		// activity.
        		holder.topLayout.setOnClickListener(new MyWalletThemeClickListener(this,position));
        	}
        }


		return convertView;
	}


	/**
	 * One holder per inflated row. Its fields are filled once in getView and reused for as long as
	 * the view is recycled.
	 */
	class WalletItemHolder{
		TextView priceView ,nameView ,timeView ,scopeView ,btnText;
		LinearLayout btnLayout ;
		RelativeLayout topLayout;
		ImageView icon;
	}



	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
