/*
 * Shows a list of Region entries as rows, each holding the region name and a hidden TextView that
 * carries the region code. getView ignores convertView and builds a new CityItemView on every
 * call. That view reads the adapter's centered flag while it is being constructed.
 */
package com.ixrerel.dravifen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.Region;
import com.ixrerel.dravifen.utils.AppUtils;
import com.dravifen.android.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private Context context; // 上下文
	private List<Region> cities; // 数据源

	public CityListAdapter(Context context, List<Region> cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean centered = true;

	/**
	 * Affects only rows built after the call, because each CityItemView reads centered in its
	 * constructor.
	 */
	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Region region = cities.get(position);
		CityItemView view = new CityItemView(context, region);
		return view;
	}

	class CityItemView extends LinearLayout {

		public static final String TAG = "CityAdapter";

		@SuppressLint("ResourceAsColor")
		public CityItemView(Context context, Region region) {
			super(context);
			this.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// A 1-pixel margin on every side of the name.
			params.setMargins(1, 1, 1, 1);

			TextView name = new TextView(context);
			name.setTextColor(context.getResources().getColor(R.color.gray5));
			name.setText(region.getName());
			if (centered) {
				name.setGravity(Gravity.CENTER);
			} else {
				// Left-aligned names also get a 12 dp left margin, converted to pixels by
				// AppUtils.dp2px; centered names keep the 1-pixel margin.
				name.setGravity(Gravity.LEFT);
				params.leftMargin = AppUtils.dp2px(context, 12.0F);
			}
			name.setSingleLine(true);
			this.addView(name, params);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					200, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(1, 1, 1, 1);
			// 隐藏的地区编码
			TextView id = new TextView(context);
			id.setText(region.getCode());
			this.addView(id, layoutParams);
			// GONE keeps the code out of sight and out of the layout, so its 200-pixel width takes
			// no space.
			id.setVisibility(View.GONE);
		}
	}
}
