/*
 * Binds a list of address records to rows of a ListView, one inflated address item per entry, and
 * reuses recycled rows through a ViewHolder kept in the row's tag. Each bind builds the address
 * line, shows either the default badge or the action buttons, picks which buttons appear from the
 * mode, and attaches fresh click listeners that carry the row position and this adapter. Binding a
 * default row also records its position in selectedIndex, so that field depends on which rows have
 * been drawn.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravifen.android.AddressManage;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	Context context;
	Activity activity;
	/**
	 * Position of the default address, written only as a side effect of getView; it stays 0 until
	 * a row whose isDefault is 1 is bound.
	 */
	int selectedIndex = 0;
	List<AddressInfo> addresses;
	/**
	 * Package-visible, so objects in this package that hold the adapter can reach the callback.
	 */
	AddressManage.AddressActionListener listener;

	/**
	 * Fixed at construction; the mode check in getView decides what 0 and 1 show.
	 */
	private int mode;

	public AddressAdapter(Context context, List<AddressInfo> addresses, int mode, AddressManage.AddressActionListener listener) {
		super();
		this.context = context;
		this.addresses = addresses;
		// The context must be an Activity, otherwise this cast throws ClassCastException at
		// construction.
		this.activity = (Activity) context;
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		// Only a fresh inflation looks up the child views; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.address_manage_item, null);

			viewHolder.addressText = (TextView) convertView.findViewById(R.id.addresstext);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.address_name);
			viewHolder.phoneText = (TextView) convertView.findViewById(R.id.address_phone);
			viewHolder.zipcodeText = (TextView) convertView.findViewById(R.id.address_zipcode);
			viewHolder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.button_linear);
			viewHolder.defaultImage = (ImageView) convertView.findViewById(R.id.defaule_img);

			viewHolder.useButton = (Button) convertView.findViewById(R.id.btn_address_use);
			viewHolder.defaultButton = (Button) convertView.findViewById(R.id.btn_address_default);
			viewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_address_delete);
			viewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_addressitem_top);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The parts are joined with no separator: province "A", city "B", district "C", street "D"
		// and detail "E" give "ABCDE".
		String adress = addresses.get(position).getProvince();
		adress = adress + addresses.get(position).getCity();
		adress = adress + addresses.get(position).getDistrict();
		adress = adress + addresses.get(position).getStreet();
		adress = adress + addresses.get(position).getDetail();
		viewHolder.addressText.setText(adress);
		viewHolder.nameText.setText(addresses.get(position).getName());
		viewHolder.phoneText.setText(addresses.get(position).getPhone());
		viewHolder.zipcodeText.setText(addresses.get(position).getZipcode());

		// The default row hides its action buttons and shows the badge instead; both branches set
		// both views, so a recycled row never keeps the other row's state.
		if (addresses.get(position).getIsDefault() == 1) {
			selectedIndex = position;
			viewHolder.buttonLayout.setVisibility(View.GONE);
			viewHolder.defaultImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.buttonLayout.setVisibility(View.VISIBLE);
			viewHolder.defaultImage.setVisibility(View.GONE);
		}

		// 0: editable list, 1: selection list
		if (mode == 0) {
			viewHolder.defaultButton.setVisibility(View.VISIBLE);
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
			viewHolder.useButton.setVisibility(View.GONE);
		} else if (mode == 1) {
			viewHolder.defaultButton.setVisibility(View.GONE);
			viewHolder.deleteButton.setVisibility(View.GONE);
			viewHolder.useButton.setVisibility(View.VISIBLE);
		}

		// New listeners are built on every bind, so a recycled row acts on its current position,
		// not the one it was first built for.
		viewHolder.useButton.setOnClickListener(new AddressSelectListener(AddressAdapter.this, position));
		viewHolder.defaultButton.setOnClickListener(new AddressOperationListener(AddressAdapter.this, position));
		viewHolder.deleteButton.setOnClickListener(new AddressDeleteClickListener(AddressAdapter.this, position));
		viewHolder.topLayout.setOnClickListener(new AddressEditListener(AddressAdapter.this, position));

		return convertView;
	}

	class ViewHolder {
		TextView addressText;
		TextView nameText;
		TextView phoneText;
		TextView zipcodeText;
		LinearLayout buttonLayout;
		ImageView defaultImage;

		Button useButton;
		Button defaultButton;
		Button deleteButton;
		
		RelativeLayout topLayout;
	}

}
