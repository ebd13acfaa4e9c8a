/*
 * Binds WalletItem objects to selectable wallet rows and reuses inflated views through a holder
 * stored as the view's tag. Each bind fills the text fields, shows or hides the button area,
 * styles the row by its select state and attaches a PrizeClickListener only where the state allows
 * selection. The row background is swapped for each state while its padding stays as it was before
 * the swap.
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

public class PrizeSelectAdapter extends BaseAdapter {

	private Context context;
	public List<WalletItem> items;
	Activity activity;

	/**
	 * context must be an Activity; it is cast here and used for resources, setResult and finish.
	 */
	public PrizeSelectAdapter(Context context, List<WalletItem> items) {
		this.context = context;
		this.items  = items;
		this.activity = (Activity) context;
	}


	@Override
	public int getCount() {
		return  items.size();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PrizeItemHolder holder = null;
		if (convertView == null) {
			holder = new PrizeItemHolder();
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
			holder.btnLabel = (TextView) convertView.findViewById(R.id.tv_walletitem_btntext);
			// The holder is stored on the view so recycled rows skip the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (PrizeItemHolder) convertView.getTag();
		}
		// Appending "" makes the formatMoney result a String whatever type it returns.
		holder.priceView.setText(AppUtils.formatMoney(items.get(position).getMoney())+"");
		holder.nameView.setText(items.get(position).getName());
		holder.timeView.setText(items.get(position).getTime());	
		holder.scopeView.setText	(items.get(position).getScope());	
		// An empty button text hides the whole button area; getButtonText must not return null, or
		// equals throws.
		if (items.get(position).getButtonText().equals("")){
			holder.btnLayout.setVisibility(View.GONE);
		}else{
			holder.btnLayout.setVisibility(View.VISIBLE);
			holder.btnText.setText(items.get(position).getButtonText());	
		}
		//回复padding
		
		
		int paddingBottom = holder.topLayout.getPaddingBottom();
        // Padding is read before the background swap because setBackgroundDrawable applies the new
        // drawable's own padding, which would replace these values.
        int paddingTop = holder.topLayout.getPaddingTop();
        int paddingRight = holder.topLayout.getPaddingRight();
        int paddingLeft = holder.topLayout.getPaddingLeft();
		// State 2 gets the grey image and text colours and every other value gets orange: state 2
		// is grey and not clickable, state 1 is orange and clickable, and state 0 is orange but
		// still not clickable.
		if(items.get(position).getSelectState() == 2){
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_img1));
			holder.btnLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_time1));
			holder.btnLabel.setTextColor(activity.getResources().getColor(R.color.walletbtn_gray));
			holder.btnText.setTextColor(activity.getResources().getColor(R.color.walletbtn_gray));
			holder.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_border1));
		}else{
			holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_img));
			holder.btnLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_time));
			holder.btnLabel.setTextColor(activity.getResources().getColor(R.color.walletbtn_orange));
			holder.btnText.setTextColor(activity.getResources().getColor(R.color.walletbtn_orange));
			holder.topLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.wallet_border));
		}		
        // setPadding takes left, top, right and bottom.
        holder.topLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Only state 1 gets a click listener; a recycled row drops the one it had.
        if (items.get(position).getSelectState() == 1){
        	// The listener captures position at bind time and reads items again when the row is
        	// tapped.
        	holder.topLayout.setOnClickListener(new PrizeClickListener(this,position));
        }else{
        	holder.topLayout.setOnClickListener(null);
        }
		return convertView;
	}

	/**
	 * Holds the child views of one wallet row, found once when the row is inflated.
	 */
	class PrizeItemHolder{
		TextView priceView ,nameView ,timeView ,scopeView ,btnText ,btnLabel;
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
		// Positions serve as ids, so an item's id changes whenever items is reordered.
		return position;
	}

}
