/*
 * Shows a list of past search strings, one search_history_item row each, recycling rows through a
 * view holder kept in the view's tag.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravifen.android.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<String> histories;

	public SearchHistoryAdapter(Context context, ArrayList<String> histories) {
		super();
		this.context = context;
		// The adapter keeps the caller's list, not a copy, so it shows whatever that list holds
		// when rows are drawn.
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchHistoryViewHolder holder;

		if (convertView == null) {
			holder = new SearchHistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_history_item, null);
			holder.historyText = (TextView) convertView
					.findViewById(R.id.txtSearchHistory);
			convertView.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) convertView.getTag();
		}

		// A null entry skips setText, so the row keeps whatever text the view showed before.
		if (histories.get(position) != null) {
			holder.historyText.setText(histories.get(position));
		}
		return convertView;
	}

	class SearchHistoryViewHolder {
		TextView historyText;
	}

}
