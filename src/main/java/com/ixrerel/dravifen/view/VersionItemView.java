/*
 * Presents a product's option picker: up to two attribute rows of toggle boxes, a stock figure, a
 * price, an optional purchase limit and a plus/minus buy counter. The row and arrow listeners in
 * this package work directly on its package-private fields. Variant lookups go through the
 * product's SKU map, whose keys are the chosen values joined by underscores and whose values are
 * comma-separated, with stock in the second field and price in the third. getVersionName and
 * getVersionValue read a selection back, and setChecked restores one from getVersionName's format.
 */
package com.ixrerel.dravifen.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductAttribute;
import com.ixrerel.dravifen.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VersionItemView extends LinearLayout {
	 Context context;
	private View rootView;
	private LayoutInflater inflater;	
	private TextView priceText,stockText,limitText;
	ImageView upArrow,downArrow;
    TextView countText;
    private LinearLayout firstAttrLayout;
    private LinearLayout secondAttrLayout;
    private TextView firstLabel,secondLabel;	
	/**
	 * Attribute definitions in display order; index 0 fills the first row and index 1 the second,
	 * and only these two get rows.
	 */
	List<ProductAttribute> attributes;
	CheckBox []firstBoxes;
	CheckBox []secondBoxes;
	/**
	 * Index of the checked box in each row, or -1 when none is checked; the row listeners maintain
	 * these.
	 */
	public int selectedFirst=-1;
	public int selectedSecond=-1;
	private ProductInfo product;
	/**
	 * Leaves the layout, rows and product unset; only the two-argument constructor builds the
	 * picker.
	 */
	public VersionItemView(Context context) {
		super(context);
		this.context=context;
	}
	public VersionItemView(Context context,final ProductInfo product){
		super(context);
		this.context=context;
		this.product =product;
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView=inflater.inflate(R.layout.version_item, null);
		
		upArrow = (ImageView)rootView.findViewById(R.id.product_content_img_up);
		downArrow = (ImageView)rootView.findViewById(R.id.product_content_img_down);
		priceText = (TextView)rootView.findViewById(R.id.tv_pvwindow_price);
		limitText= (TextView)rootView.findViewById(R.id.tv_pvwindow_inventory);
		stockText= (TextView)rootView.findViewById(R.id.tv_pvwindow_Stock);
		countText = (TextView)rootView.findViewById(R.id.product_content_text_count);	
		// The buy count starts at 1; the arrow logic and getBuyCount parse this text as an int.
		countText.setText("1");
		// Stays an empty list when the product has no attributes, so size checks elsewhere see 0.
		attributes=new ArrayList<ProductAttribute>();
		firstAttrLayout = (LinearLayout)rootView.findViewById(R.id.ll_pcwindow_attribute0);
		secondAttrLayout= (LinearLayout)rootView.findViewById(R.id.ll_pcwindow_attribute1);
		firstLabel=(TextView)rootView.findViewById(R.id.tv_pcwindow_text0);
		secondLabel=(TextView)rootView.findViewById(R.id.tv_pcwindow_text1);
		if(product.getAttributes()!=null){
			attributes = product.getAttributes();
			if(attributes.size()>0){
				firstAttrLayout.setVisibility(View.VISIBLE);
				firstLabel.setText(attributes.get(0).getName()+" : ");
				String []  firstValues = attributes.get(0).getValues().split(",");				
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);						
				// The layout makes one checkbox per split value, in the same order, so
				// firstBoxes[i] matches firstValues[i].
				CheckBoxFlowLayout firstFlowLayout = new CheckBoxFlowLayout(this.context, firstValues);
				firstBoxes=firstFlowLayout.getCheckBoxValue();
				CheckBoxFlowLayout secondFlowLayout=null;
				// secondBoxes stays null unless a second attribute exists, so code that reads it
				// first checks attributes.size() > 1.
				if(attributes.size()>1){
					String []  secondValues = attributes.get(1).getValues().split(",");
					secondAttrLayout.setVisibility(View.VISIBLE);
							
					secondLabel.setText(attributes.get(1).getName()+" : ");
					secondFlowLayout = new CheckBoxFlowLayout(this.context, secondValues);
					secondBoxes=secondFlowLayout.getCheckBoxValue();
				}
				
				firstFlowLayout.setOnCheckedChangeListener(new FirstAttrListener(this,product));
				firstAttrLayout.addView(firstFlowLayout, params);

				// With one attribute, each value is a full SKU key, so out-of-stock boxes are
				// greyed and disabled up front; with two, greying waits for a pick in the other
				// row.
				if(attributes.size()==1){
					String []  values = attributes.get(0).getValues().split(",");
					String val = "";					
					for(int i=0;i<values.length;i++){									
						val+=values[i]+",";
					}
					if(val.length()>0){
						val = val.substring(0, val.length()-1);
					}
					for(int i=0;i<firstBoxes.length;i++){					
						String key =val.split(",")[i];
						int count=getVariantStock(key,product);
						CheckBox checkBox=firstBoxes[i];
						if(count<=0){
							checkBox.setClickable(false);
							checkBox.setTextColor(Color.parseColor("#c6c6c6"));
							checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flowlayout_color2));
						}else{
							checkBox.setClickable(true);
							checkBox.setTextColor(Color.parseColor("#000000"));
							checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flowlayout_select));
						}
					}
				}
				if(attributes.size()>1){
					secondFlowLayout.setOnCheckedChangeListener(new SecondAttrListener(this,product));
					secondAttrLayout.addView(secondFlowLayout, params);
				}		
			}
		}		
		
		// Starts from the product-level stock and price; refreshPrice later overwrites them with
		// the picked variant's figures.
		stockText.setText(String.valueOf(product.getStock()));
		priceText.setText("￥"+product.getPrice());
		// The limit label appears only when a real limit is set.
		if(product.getLimitCount()!=-1){
			limitText.setText("(限购"+product.getLimitCount()+"件)");
		}
		// Parsed back from the text, so getStock must render as a plain integer; the arrow
		// listeners keep this product-level figure, not the later per-variant stock.
		final int inventory = Integer.parseInt(stockText.getText().toString());
		int buycount = Integer.parseInt(countText.getText().toString());
		if(buycount<=1){
			downArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_down1));
		}else{
			downArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_down));
		}
		// The up arrow looks active only if one more unit fits both stock and limit; for example,
		// with stock 3, no limit and count 1, it is active.
		if(buycount<inventory&&(buycount<product.getLimitCount()||product.getLimitCount()==-1)){
			upArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_up));
		}else{
			upArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_up1));
		}
		downArrow.setOnClickListener(new DecreaseClickListener(this,inventory));
		upArrow.setOnClickListener(new IncreaseClickListener(this,inventory,product));
		this.addView(rootView);		
	}
	
	/**
	 * Builds the SKU key from the checked boxes in row order, decides whether the selection is
	 * complete, and if so shows that variant's stock and, when present, its price. Example: Red
	 * and L checked give the key Red_L, and an entry whose second field is 4 and third is 12.5
	 * shows 4 and ￥12.5. A missing key or a one-field entry shows stock 0, and an incomplete
	 * selection leaves both texts unchanged.
	 */
	final void refreshPrice(final ProductInfo product){
		String key ="";
		boolean buttonFirst=false;
		boolean buttonSecond=false;
		if(attributes.size()>0){
			for(int i=0;i<firstBoxes.length;i++){
				if(firstBoxes[i].isChecked()){					
					key+=firstBoxes[i].getText()+"_";
					buttonFirst=true;
				}			
			}	
		}
		if(attributes.size()>1){
			for(int i=0;i<secondBoxes.length;i++){
				if(secondBoxes[i].isChecked()){
					key+=secondBoxes[i].getText()+"_";
					buttonSecond=true;
				}			
			}	
		}
		// Drops the trailing underscore; with nothing checked the key stays empty.
		if (!key.equals("")){
			key = key.substring(0, key.length()-1);
		}
		
		
		// Two rows need a pick in each and one row needs its pick; with no attributes buttonFirst
		// stays false, so the selection is never valid.
		if(attributes.size()>1){
			if ((buttonFirst)&&(buttonSecond)){
				selectionValid = true;
			} else {
				selectionValid = false;
			}
		} else {
			selectionValid = buttonFirst;
		}

		Map mapValue = product.getSkuMap();
		if(selectionValid){			
			if(mapValue.containsKey(key)){
				String []  value = mapValue.get(key).toString().split(",");
				if(value.length>1){				
					stockText.setText(value[1].toString());
					if(value[1].toString().equals("0")){
					}
				}else{
					stockText.setText("0");					
				}
				
				// Price is optional; without a third field the previous price stays.
				if(value.length>2){
					priceText.setText("￥"+value[2].toString());
				}
			
			}else{
				stockText.setText("0");
			}		
		}
	}
	/**
	 * Returns the stock field of the SKU entry for key, or 0 when the key is absent, the entry has
	 * fewer than two fields, or the field is 0; for example, an entry whose second field is 7
	 * returns 7.
	 */
	final int getVariantStock(String key,ProductInfo product){
		Map mapValue = product.getSkuMap();
		int count=0;
		if(mapValue.containsKey(key)){			
			// the second field of the entry holds the stock
			String []  value = mapValue.get(key).toString().split(",");
			if(value.length>1&&!value[1].toString().equals("0")){
				count=Integer.parseInt(value[1].toString());
			}
		}
		return count;
	}
	/**
	 * Updated only in refreshPrice, which the row listeners call after each pick.
	 */
	private boolean selectionValid = false;

	/**
	 * Returns the checked values joined by underscores in attribute order, in the same form as a
	 * SKU key, such as Red_L. key collects the Name:value pairs only to decide whether to trim.
	 * The variable value holds each label inside the loop and the result after it. A row with
	 * nothing checked contributes an empty segment, and no attributes give an empty string.
	 */
	public String getVersionValue(){
		String value="";
		String key="";
		if(attributes!=null){			
			String values="";
			String keys="";
			for(int i=0;i<attributes.size();i++){
				value=attributes.get(i).getName()+":";
				String valueV="";
				// Only indexes 0 and 1 have boxes; any later attribute gets an empty value.
				switch (i) {
				case 0:
					valueV="";
					for(int j=0;j<firstBoxes.length;j++){						
						if(firstBoxes[j].isChecked())
							valueV+=firstBoxes[j].getText();					
					}
					break;
				case 1:
					valueV="";
					for(int k=0;k<secondBoxes.length;k++){						
						if(secondBoxes[k].isChecked())
							valueV+=secondBoxes[k].getText();
					}
					break;
				default:
					valueV="";
					break;
				}
				values+=value+valueV+",";
				keys+=valueV+"_";
			}
			key=values;
			value=keys;
		}
		if(!key.equals("")){
			key = key.substring(0, key.length()-1);
			value = value.substring(0, value.length()-1);
		}
		return value;
	}
	
	/**
	 * Returns Name:value pairs joined by commas, such as Color:Red,Size:L, which setChecked
	 * accepts; an unchecked row gives its name and a colon with nothing after it.
	 */
	public String getVersionName(){
		String key="";
		if(attributes!=null){			
			String values="";

			for(int i=0;i<attributes.size();i++){
				String value=attributes.get(i).getName()+":";
				String valueV="";
				switch (i) {
				case 0:
					valueV="";
					for(int j=0;j<firstBoxes.length;j++){						
						if(firstBoxes[j].isChecked())
							valueV+=firstBoxes[j].getText();
					}
					break;
				case 1:
					valueV="";
					for(int k=0;k<secondBoxes.length;k++){						
						if(secondBoxes[k].isChecked())
							valueV+=secondBoxes[k].getText();
					}
					break;
				default:
					valueV="";
					break;
				}
				values+=value+valueV+",";
			}
			key=values;

		}
		if(!key.equals("")){
			key = key.substring(0, key.length()-1);

		}
		return key;
	}

	
	public int getBuyCount(){
		return Integer.parseInt(countText.getText().toString());
	}
	
	/**
	 * Parses the shown text, so the result is the last variant stock written by refreshPrice.
	 */
	public int getInventory(){
		return Integer.parseInt(stockText.getText().toString());
	}
	public String getPrice(){
		// Strips the currency sign that is added whenever the price text is set.
		return priceText.getText().toString().replace("￥", "");
	}

	public boolean isSelectionValid() {
		return selectionValid;
	}

	/**
	 * Shows the given count and restyles the arrows against the currently displayed stock and the
	 * purchase limit; after a pick, that stock is the variant's. count must parse as an int.
	 */
	public void setBuyCount(String count){
		countText.setText(count);
		int buycount = Integer.parseInt(countText.getText().toString());
		int inventory = Integer.parseInt(stockText.getText().toString());
		if(buycount<=1){
			downArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_down1));
		}else{
			downArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_down));
		}
		if(buycount<inventory&&(buycount<product.getLimitCount()||product.getLimitCount()==-1)){
			upArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_up));
		}else{
			upArrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bl_sc_up1));
		}
	}	
	/**
	 * Takes the getVersionName format; "" (a product without options) restores nothing. Every
	 * pair needs a value after ":", or the split throws.
	 * The selection is restored only when that combination has stock above 0.
	 */
	public void setChecked(String version){
		if(version.equals("")) return;
		// Example: Color:Red,Size:L gives the pairs Color:Red and Size:L, and the key Red_L.
		String []  values=version.split(",");
		String key="";
		for(int i=0;i<values.length;i++){
			key+=values[i].toString().split(":")[1]+"_";
		}
		if(!key.equals("")){
			key = key.substring(0, key.length()-1);			
		}
		int count=0;
		Map mapValue = product.getSkuMap();		
		if(mapValue.containsKey(key)){			
			String []  value = mapValue.get(key).toString().split(",");
			if(value.length>1&&!value[1].toString().equals("0")){
				count=Integer.parseInt(value[1].toString());			
			}
		}		
		if(count>0){			
			if(attributes.size()>0){
				//firstView
				for(int i=0;i<firstBoxes.length;i++){
					if(values.length>0){
						if(firstBoxes[i].getText().equals(values[0].toString().split(":")[1])){
							firstBoxes[i].setChecked(true);
							break;
						}
					}
				}
			}	
			if(attributes.size()==1){
				String []  firstValues = attributes.get(0).getValues().split(",");
				String val = "";					
				for(int i=0;i<firstValues.length;i++){									
					val+=firstValues[i]+",";
				}
				if(val.length()>0){
					val = val.substring(0, val.length()-1);
				}
				for(int i=0;i<firstBoxes.length;i++){					
					String boxKey =val.split(",")[i];
					int boxCount=getVariantStock(boxKey,this.product);
					CheckBox checkBox=firstBoxes[i];
					if(boxCount<=0){
						checkBox.setClickable(false);
						checkBox.setTextColor(Color.parseColor("#c6c6c6"));
						checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flowlayout_color2));
					}
				}
			}
			// With two rows, this pass only disables: each row is tested against the value picked
			// in the other, and boxes whose combination has stock keep their current state.
			if(attributes.size()>1){
				//secondView
				for(int i=0;i<secondBoxes.length;i++){
					if(values.length>1){
						if(secondBoxes[i].getText().equals(values[1].toString().split(":")[1])){
							secondBoxes[i].setChecked(true);
							break;
						}
					}
				}
				// version must hold a second pair whenever the product has two attributes.
				String checkedSecond = values[1].toString().split(":")[1];				
				//firstView
				String []  firstValues = attributes.get(0).getValues().split(",");
				String val = "";					
				for(int i=0;i<firstValues.length;i++){									
					val+=firstValues[i]+"_"+checkedSecond+",";
				}
				if(val.length()>0){
					val = val.substring(0, val.length()-1);
				}
				for(int i=0;i<firstBoxes.length;i++){					
					String boxKey =val.split(",")[i];
					int boxCount=getVariantStock(boxKey,this.product);
					CheckBox checkBox=firstBoxes[i];
					if(boxCount<=0){
						checkBox.setClickable(false);
						checkBox.setTextColor(Color.parseColor("#c6c6c6"));
						checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flowlayout_color2));
					}
				}
				//secondView
				String checkedFirst = values[0].toString().split(":")[1];
				String keyPrefix = checkedFirst+"_";
				String []  secondValue = attributes.get(1).getValues().split(",");
				String val2 = "";					
				for(int i=0;i<secondValue.length;i++){									
					val2+=keyPrefix+secondValue[i]+",";
				}
				if(val2.length()>0){
					val2 = val2.substring(0, val2.length()-1);
				}
				for(int i=0;i<secondBoxes.length;i++){					
					String boxKey =val2.split(",")[i];
					int boxCount=getVariantStock(boxKey,this.product);
					CheckBox checkBox=secondBoxes[i];
					if(boxCount<=0){
						checkBox.setClickable(false);
						checkBox.setTextColor(Color.parseColor("#c6c6c6"));
						checkBox.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.flowlayout_color2));
					}
				}
			}
		
		}
		
		
	}
}
