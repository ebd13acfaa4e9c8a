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

/**
 * Adapter for address rows. The context must be an Activity because the constructor casts it. mode
 * picks which buttons each row shows.
 */
public class AddressAdapter extends BaseAdapter {

	Context context;
	Activity activity;
	int selectedIndex = 0;
	List<AddressInfo> addresses;
	AddressManage.AddressActionListener listener;

	private int mode;

	public AddressAdapter(Context context, List<AddressInfo> addresses, int mode, AddressManage.AddressActionListener listener) {
		super();
		this.context = context;
		this.addresses = addresses;
		// A non-Activity context throws ClassCastException here.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder snapupViewHolder = null;
		if (convertView == null) {
			snapupViewHolder = new ViewHolder();
			// Inflated without a parent, so layout_ params on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.address_manage_item, null);

			snapupViewHolder.addressText = (TextView) convertView.findViewById(R.id.addresstext);
			snapupViewHolder.nameText = (TextView) convertView.findViewById(R.id.address_name);
			snapupViewHolder.phoneText = (TextView) convertView.findViewById(R.id.address_phone);
			snapupViewHolder.zipcodeText = (TextView) convertView.findViewById(R.id.address_zipcode);
			snapupViewHolder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.button_linear);
			snapupViewHolder.defaultImage = (ImageView) convertView.findViewById(R.id.defaule_img);

			snapupViewHolder.useButton = (Button) convertView.findViewById(R.id.btn_address_use);
			snapupViewHolder.defaultButton = (Button) convertView.findViewById(R.id.btn_address_default);
			snapupViewHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_address_delete);
			snapupViewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_addressitem_top);
			
			convertView.setTag(snapupViewHolder);
		} else {
			snapupViewHolder = (ViewHolder) convertView.getTag();
		}
		// Parts are joined with no separator: province "A" and city "B" give "AB". A null part
		// becomes the text "null".
		String adress = addresses.get(position).getProvince();
		adress = adress + addresses.get(position).getCity();
		adress = adress + addresses.get(position).getDistrict();
		adress = adress + addresses.get(position).getStreet();
		adress = adress + addresses.get(position).getDetail();
		snapupViewHolder.addressText.setText(adress);
		snapupViewHolder.nameText.setText(addresses.get(position).getName());
		snapupViewHolder.phoneText.setText(addresses.get(position).getPhone());
		snapupViewHolder.zipcodeText.setText(addresses.get(position).getZipcode());

		// The default address (isDefault 1) hides its action buttons and shows the marker.
		// selectedIndex only changes when that row is drawn.
		if (addresses.get(position).getIsDefault() == 1) {
			selectedIndex = position;
			snapupViewHolder.buttonLayout.setVisibility(View.GONE);
			snapupViewHolder.defaultImage.setVisibility(View.VISIBLE);
		} else {
			snapupViewHolder.buttonLayout.setVisibility(View.VISIBLE);
			snapupViewHolder.defaultImage.setVisibility(View.GONE);
		}

		// 0: editable list, 1: selection list
		if (mode == 0) {
			snapupViewHolder.defaultButton.setVisibility(View.VISIBLE);
			snapupViewHolder.deleteButton.setVisibility(View.VISIBLE);
			snapupViewHolder.useButton.setVisibility(View.GONE);
		} else if (mode == 1) {
			snapupViewHolder.defaultButton.setVisibility(View.GONE);
			snapupViewHolder.deleteButton.setVisibility(View.GONE);
			snapupViewHolder.useButton.setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on every bind so a recycled row acts on its current position, not
		// the one it was inflated for.
		snapupViewHolder.useButton.setOnClickListener(new AddressSelectListener(AddressAdapter.this, position));
		snapupViewHolder.defaultButton.setOnClickListener(new AddressOperationListener(AddressAdapter.this, position));
		snapupViewHolder.deleteButton.setOnClickListener(new AddressDeleteClickListener(AddressAdapter.this, position));
		snapupViewHolder.topLayout.setOnClickListener(new AddressEditListener(AddressAdapter.this, position));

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
