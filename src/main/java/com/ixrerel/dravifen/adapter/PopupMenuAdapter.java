/*
 * Fills a popup window's list with one row per string in items, reusing rows through a ViewHolder
 * kept in the tag. Each bind gives the row's container a PopupItemClickListener for its position.
 * That listener hands the string to the StringResultCallback and then closes the popup. listener,
 * popup and items are package-visible so that listener can read them.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrerel.dravifen.view.CartPopupWindow;
import com.dravifen.android.R;

public class PopupMenuAdapter extends BaseAdapter {
	private Context context;
	private TextView titleView;
	CartPopupWindow.StringResultCallback listener;
	PopupWindow popup;
	String[] items;

	class ViewHolder {
		TextView nameView;
		LinearLayout container;
	}

	public PopupMenuAdapter(Context context, String[] itemNames,
			PopupWindow popup, CartPopupWindow.StringResultCallback listener) {
		this.context = context;
		this.items = itemNames;
		this.titleView = titleView;
		this.popup = popup;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// An empty array gives an empty menu.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_content_windows_menu_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_pcmenuitem_attribute);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_pcwidowmenu_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items[position].toString());
		// The click is bound to the container view found in the row, and a new listener is made
		// per bind so a recycled row reports its current entry.
		holder.container.setOnClickListener(new PopupItemClickListener(this,
				position));
		return convertView;
	}
}
