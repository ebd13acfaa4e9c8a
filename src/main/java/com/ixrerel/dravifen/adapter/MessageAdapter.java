/*
 * Shows a list of MessageItem objects as message_item rows with type name, text and date-time.
 * Rows are recycled through a view holder stored in the view's tag. Each bind attaches a
 * MessageItemClickListener that reads this adapter's context, activity and messages list to open
 * the screen for the message's type.
 */
package com.ixrerel.dravifen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.MessageItem;

import java.util.List;

/**
 * Binds each MessageItem to a message_item row; a click on the row opens the screen chosen by the
 * message's type.
 */
public class MessageAdapter extends BaseAdapter {
	Context context;
	public List<MessageItem> messages;
	Activity activity;

	public MessageAdapter(Context context, List<MessageItem> messageList) {
		super();
		this.context = context;
		// The cast requires an Activity context, or it throws ClassCastException. The click
		// listener uses this activity for the transition animation.
		activity = (Activity) context;
		this.messages = messageList;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_item, null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_messageitem);
			holder.typeNameView = (TextView) convertView
					.findViewById(R.id.tv_messageitem_msgtypename);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.tv_messageitem_msginfo);
			holder.dateTimeView = (TextView) convertView
					.findViewById(R.id.tv_messageitem_msgdatetime);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		holder.typeNameView.setText(messages.get(position).getTypeName());
		holder.infoView.setText(messages.get(position).getInfo());
		holder.dateTimeView.setText(messages.get(position).getDateTime());
		// A new listener is made on each bind with the current position, so a recycled row never
		// opens the message it showed before.
		holder.layout.setOnClickListener(new MessageItemClickListener(this,position));

		return convertView;
	}

	class MessageViewHolder {
		LinearLayout layout;
		TextView typeNameView;
		TextView infoView;
		TextView dateTimeView;
	}
}
