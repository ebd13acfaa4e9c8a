/*
 * Reacts to picks in the second attribute row, keeping at most one box checked there and storing
 * its index. It greys out and disables each first-row box whose combination with the picked second
 * value has no stock, and restores those boxes when the pick is cleared. It ends by refreshing
 * stock and price. It is only attached when the view has two attributes.
 */
package com.ixrerel.dravifen.view;

import android.graphics.Color;
import android.widget.CheckBox;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductInfo;

class SecondAttrListener implements CheckBoxFlowLayout.OnItemCheckedListener {

	final VersionItemView view;
	private final ProductInfo product;
	
	SecondAttrListener(VersionItemView view, ProductInfo product) {
		this.view = view;
		this.product = product;
	}

	@Override
		public void onItemChecked(CheckBox checkBox, int index, boolean isChecked) {
			if(isChecked){
				if(view.selectedSecond!=-1){
					CheckBox previousBox = view.secondBoxes[view.selectedSecond];
					if (previousBox!=null){
						previousBox.setChecked(false);
					}
				}
				// Assigned after unchecking the previous box, because that nested callback sets
				// selectedSecond to -1.
				view.selectedSecond = index;
			} else {
				view.selectedSecond = -1;
			}
			if(view.selectedSecond == index){
				checkBox.setChecked(true);
			}
			String value = checkBox.getText().toString();
			//keys pairing each first-attribute value with the chosen second value
			String []  firstValues = view.attributes.get(0).getValues().split(",");
			String val = "";					
			for(int i=0;i<firstValues.length;i++){									
				// Keys put the first value first; for example, picking L with colours Red,Blue
				// gives Red_L and Blue_L.
				val+=firstValues[i]+"_"+value+",";
			}
			if(val.length()>0){
				val = val.substring(0, val.length()-1);
			}
			for(int i=0;i<view.firstBoxes.length;i++){					
				String key =val.split(",")[i];
				int count=view.getVariantStock(key,product);
				CheckBox firstBox=view.firstBoxes[i];
				if(count<=0){
					if(isChecked){
		            	firstBox.setClickable(false);
		            	firstBox.setTextColor(Color.parseColor("#c6c6c6"));
		            	firstBox.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.flowlayout_color2));
		            }else{	
		            	firstBox.setClickable(true);
		            	firstBox.setTextColor(Color.parseColor("#000000"));
		            	firstBox.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.flowlayout_select));
		            }
				}
			}
			view.refreshPrice(product);				

		}
}
