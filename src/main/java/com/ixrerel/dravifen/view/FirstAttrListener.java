/*
 * Reacts to picks in the first attribute row, keeping at most one box checked there and recording
 * its index in the view. When a second attribute exists, it greys out and disables each second-row
 * box whose combination with the picked value has no stock, and restores those boxes when the pick
 * is cleared. It then refreshes the stock and price.
 */
package com.ixrerel.dravifen.view;

import android.graphics.Color;
import android.widget.CheckBox;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductInfo;

class FirstAttrListener implements CheckBoxFlowLayout.OnItemCheckedListener{

	final VersionItemView view;
	private final ProductInfo product;
	
	FirstAttrListener(VersionItemView view, ProductInfo product) {
		this.view = view;
		this.product = product;
	}

	@Override
		public void onItemChecked(CheckBox checkBox, int index, boolean isChecked) {				
			if(isChecked){
				// Unchecking the old box re-enters this method with isChecked false, which sets
				// selectedFirst to -1, so the new index must be stored afterwards.
				if(view.selectedFirst!=-1){
					CheckBox previousBox = view.firstBoxes[view.selectedFirst];
					if (previousBox!=null){
						previousBox.setChecked(false);
					}
				}
				view.selectedFirst = index;
			} else {
				view.selectedFirst = -1;
			}
			if(view.selectedFirst == index){
				checkBox.setChecked(true);
			}
			if(view.attributes.size()>1){
				String value = checkBox.getText().toString();
				// Keys are the first value, an underscore, then the second value; for example, Red
				// with sizes S,M gives Red_S and Red_M.
				String keyPrefix = value+"_";
				String []  secondValue = view.attributes.get(1).getValues().split(",");
				String val = "";					
				for(int i=0;i<secondValue.length;i++){									
					val+=keyPrefix+secondValue[i]+",";
				}
				if(val.length()>0){
					val = val.substring(0, val.length()-1);
				}
				for(int i=0;i<view.secondBoxes.length;i++){					
					String key =val.split(",")[i];
					int count=view.getVariantStock(key,product);
					CheckBox secondBox=view.secondBoxes[i];
					if(count<=0){
						if(isChecked){
			            	secondBox.setClickable(false);
			            	secondBox.setTextColor(Color.parseColor("#c6c6c6"));
			            	secondBox.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.flowlayout_color2));
			            }else{	
			            	secondBox.setClickable(true);
			            	secondBox.setTextColor(Color.parseColor("#000000"));
			            	secondBox.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.flowlayout_select));
			            }
					}
				}
			}
			view.refreshPrice(product);

		}
	}
