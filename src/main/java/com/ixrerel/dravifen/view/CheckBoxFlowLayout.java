/*
 * Builds a wrapping row of checkboxes, one per given string and in the same order, styled as
 * toggle chips with a transparent button and a selector background. Each box gets its own change
 * listener carrying its index. That listener reports to whatever OnItemCheckedListener is set at
 * the time, so callers can set it after construction. The box array is exposed so owners can read
 * or restyle the boxes by index.
 */
package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dravifen.android.R;
import com.ixrerel.dravifen.utils.AppUtils;

public class CheckBoxFlowLayout extends FlowLayout{

	OnItemCheckedListener listener = null;
	private CheckBox[] checkBoxes;
	private Context context;
	String []values;

	public interface OnItemCheckedListener {
		void onItemChecked(CheckBox checkBox, int index, boolean isChecked);
	};
	public CheckBoxFlowLayout(Context context, String []values) {
		super(context);

		this.context=context;
		this.values=values;
		createCheckBoxView();
	}
	private void createCheckBoxView(){
		// The array is filled completely before it is published to checkBoxes; an empty values
		// array gives an empty row.
		CheckBox[] tempCheckBoxes =  new CheckBox[values.length];
		for (int i = 0; i < values.length; i++) {
			tempCheckBoxes[i] = createCheckBox(values[i].toString(), i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);					
			params.rightMargin = AppUtils.dp2px(context, 10);
			params.bottomMargin = AppUtils.dp2px(context, 10);
			addView(tempCheckBoxes[i], params);
		}
		checkBoxes = tempCheckBoxes;
	}
	private CheckBox createCheckBox(String value, int index){

		CheckBox ret = new CheckBox(this.context);
		// Index i gets id i+1000, so the third value gets 1002.
		ret.setId(index+1000);
		ret.setText(value);
		ret.setButtonDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		ret.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.flowlayout_select));
		ret.setPadding(AppUtils.dp2px(context, 30), AppUtils.dp2px(context, 5),AppUtils.dp2px(context, 30), AppUtils.dp2px(context, 5));
		ret.setTextSize(14);
		ret.setOnCheckedChangeListener(new CheckBoxChangeListener(this,ret,index));
		return ret;		
	}
	
	public CheckBox []getCheckBoxValue(){
		return checkBoxes;	
	}
	

	public void setOnCheckedChangeListener(OnItemCheckedListener listener) {
		this.listener = listener;
	}
	
}
