/*
 * Turns a JSON list of brands into image cells inside SearchActivity, each of which opens
 * BrandListActivity through SearchBrandClickListener. The container is looked up and appended to
 * on every call, so a second response adds new rows below the existing ones. Images load through
 * the shared ImageLoader using the owner's displayOptions.
 */
package com.dravifen.android;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the brand grid inside ll_search_brand, three cells per row, with each row preceded
 * by a divider.
 */
class SearchBrandCallback implements HttpHelper.SuccessCallback {
    final SearchActivity owner;

    SearchBrandCallback(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        owner.searchBottomLayout = (LinearLayout) owner.findViewById(R.id.ll_search_brand);
        int screenWidth = AppUtils.getScreenWidth(owner);
        // Integer division. On a 1080 px screen each cell is 360 px wide; on a 1081 px screen the
        // leftover pixel goes unused.
        int cellWidth = screenWidth / 3;
        // One LayoutParams object is shared by every cell. The height is 35 dp converted to
        // pixels.
        LinearLayout.LayoutParams layoutItem = new LinearLayout.LayoutParams(cellWidth, AppUtils.dp2px(owner, 35));
        LinearLayout row = new LinearLayout(owner);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams allLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The divider is half a dp tall, converted to pixels.
        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(owner, Float.parseFloat("0.5")));
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            JSONArray jsonArray = info.getJSONArray("list");
            // An empty list adds nothing, not even a divider, because every append happens inside
            // the loop.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject brand = jsonArray.getJSONObject(i);
                // Inflating with a null parent drops the item root's own layout params, so
                // layoutItem supplies the width and height.
                View view = LayoutInflater.from(owner).inflate(R.layout.home_brand_item,null);
                ImageView imageView = (ImageView)view.findViewById(R.id.iv_branditem);
                ImageLoader.getInstance().displayImage(brand.getString("BrandImageAndroid"),imageView,owner.displayOptions);
                // A cell goes into the current row. The row is attached to the parent once it holds
                // three cells or the last brand.
                row.addView(view, layoutItem);
                // a row holds three brands
                if((i+1) % 3 == 0 || i == jsonArray.length()-1){
                    // With 7 brands, rows are closed at i = 2, 5 and 6. That gives rows of 3, 3
                    // and 1 cells, each with a divider above it.
                    View lineView = new View(owner);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    owner.searchBottomLayout.addView(lineView,lineLayout);
                    owner.searchBottomLayout.addView(row,allLayout);
                    row = new LinearLayout(owner);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                }
                // After the last row, one more divider closes the grid, so n rows get n + 1
                // dividers.
                if(i == jsonArray.length()-1){
                    View lineView = new View(owner);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    owner.searchBottomLayout.addView(lineView,lineLayout);
                }
                // These are read after the cell is already placed. A missing BrandId or BrandName
                // leaves that cell without a listener, stops the loop, and never attaches a partly
                // filled row.
                final int brandId = brand.getInt("BrandId");
                final String brandName = brand.getString("BrandName");
                view.setOnClickListener(new SearchBrandClickListener(this,brandId,brandName));
            }
        } catch (JSONException e){
            // Rows that were already attached stay. Parsing stops at the first bad entry.
            e.printStackTrace();
        }
    }
}
