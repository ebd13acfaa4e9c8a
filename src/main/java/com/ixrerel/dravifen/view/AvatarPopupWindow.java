/*
 * Shows a full-width bottom popup with take-photo, pick-photo and cancel buttons over a
 * translucent backdrop. Both photo buttons share the caller's click listener, cancel is handled by
 * CancelClickListener, and PopupOutsideTouchListener dismisses the popup when a touch is released
 * above the pop_layout panel.
 */
package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dravifen.android.R;

/**
 * 自定义PopupWindow,实现拍照、选取照片和取消条目
 */
public class AvatarPopupWindow extends PopupWindow {
    private Button btn_take_photo, btn_pick_photo, btn_cancel;
    /**
     * Package-visible because PopupOutsideTouchListener reads it to find pop_layout's position.
     */
    View popupView;

    public AvatarPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.user_center_pcpopwindow, null);
        btn_take_photo = (Button) popupView.findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) popupView.findViewById(R.id.btn_pick_photo);
        btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new CancelClickListener(this));
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        // Both buttons get the same listener, so the caller has to tell them apart by the clicked
        // view.
        btn_take_photo.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(popupView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //popupView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        popupView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }
}
