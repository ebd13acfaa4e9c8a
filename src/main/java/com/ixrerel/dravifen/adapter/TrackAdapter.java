/*
 * Shows tracking records as a timeline list, each row with an icon, a description and a time. The
 * row at position 0 gets the top icon and the darker text color, and every other row the default
 * icon and grey colors, so the list order decides which record is highlighted.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter extends BaseAdapter {
	private Context context;
	private List<TrackItem> tracks = new ArrayList<TrackItem>();

	public TrackAdapter(Context context, List<TrackItem> tracks) {
		this.context = context;
		// Keeps the caller's list itself; changes to it show once the adapter is notified.
		this.tracks = tracks;
	}

	public int getCount() {
		return this.tracks.size();
	}

	public Object getItem(int position) {
		return this.tracks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.track_list_adapter, null);

			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.nb_time_iv);
			viewHolder.descText = (TextView) convertView
					.findViewById(R.id.desc_tv);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.time_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set the icon and both text colors, so a recycled first row loses its
		// highlight when it is rebound lower down.
		if (position == 0) {
			viewHolder.icon.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.nb_wl_time_top));
			viewHolder.descText.setTextColor(context.getResources().getColor(
					R.color.black4));
			viewHolder.timeText.setTextColor(context.getResources().getColor(
					R.color.black4));
		} else {
			viewHolder.icon.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.nb_wl_time_default));
			viewHolder.descText.setTextColor(context.getResources().getColor(
					R.color.gray8));
			viewHolder.timeText.setTextColor(context.getResources().getColor(
					R.color.gray5));
		}
		viewHolder.descText.setText(tracks.get(position).getDesc()); // 备注
		viewHolder.timeText.setText(tracks.get(position).getTime()); // 时间
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView descText;
		TextView timeText;
	}

}
