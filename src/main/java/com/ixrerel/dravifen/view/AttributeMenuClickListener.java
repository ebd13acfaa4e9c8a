package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.PopupMenuAdapter;
import com.dravifen.android.R;
import com.ixrerel.dravifen.utils.AppUtils;

import java.util.Map;

/*
 * 属性菜单弹出监听类。
 */
public class AttributeMenuClickListener implements View.OnClickListener
{
	private View anchorView;//选中View
	private Context context;
	private Map<String, Object> valueMap;
	private CartPopupWindow.StringResultCallback listener;
	private ImageView anchorIcon;
	private TextView titleText;
	private String[] items;
	private TextView label;
	public AttributeMenuClickListener(Context context, View anchorView,
			ImageView anchorIcon, String[] items, CartPopupWindow.StringResultCallback listener){
		//属性数据赋值
		this.items = items;
		//标题赋值
		this.titleText = titleText;
		this.anchorIcon = anchorIcon;
		//选中View
		this.anchorView = anchorView;
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public void onClick(View view)
	{
		showMenu();
	}
	
	public void showMenu()
	{
		View contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.product_content_windows_menu, null);

		int width = AppUtils.dp2px(context, 280);

		int height = AppUtils.dp2px(context, items.length * 51);

		PopupWindow popupWindow = new PopupWindow(contentView, width, height);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		int[] location = new int[2];
		anchorIcon.getLocationOnScreen(location);
		
		int padding = AppUtils.dp2px(context, 240);
		int popupX = location[0] - padding;
		int popupY = location[1] - AppUtils.dp2px(context, (items.length - 1) * 41 + 55);
		
		ListView listView =(ListView)contentView.findViewById(R.id.lv_pcwindowmenu_attribute);

		listView.setAdapter(new PopupMenuAdapter(context, items, popupWindow, listener));

		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);
	}
}
