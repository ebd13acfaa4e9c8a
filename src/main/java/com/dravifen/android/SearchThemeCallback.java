/*
 * Turns a JSON list of topics into text cells inside SearchActivity, each of which opens
 * ProductListActivity through SearchThemeClickListener. The container is looked up and appended to
 * on every call, so a second response adds new rows below the existing ones. Each cell shows
 * TopicName, and the same name travels with the click as the title.
 */
package com.dravifen.android;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the theme grid inside ll_search_theme, three cells per row, with each row preceded
 * by a divider.
 */
class SearchThemeCallback implements HttpHelper.SuccessCallback {
    final SearchActivity owner;

    SearchThemeCallback(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        owner.searchTopLayout = (LinearLayout) owner.findViewById(R.id.ll_search_theme);
        int screenWidth = AppUtils.getScreenWidth(owner);
        // Integer division. On a 720 px screen each cell is 240 px wide; on a 721 px screen the
        // leftover pixel goes unused.
        int cellWidth = screenWidth / 3;
        LinearLayout.LayoutParams layoutItem = new LinearLayout.LayoutParams(cellWidth, AppUtils.dp2px(owner, 35));
        LinearLayout row = new LinearLayout(owner);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams allLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The divider is half a dp tall, converted to pixels. Every divider shares this params
        // object.
        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(owner, Float.parseFloat("0.5")));
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject info = jsonObject.getJSONObject("info");
            JSONArray jsonArray = info.getJSONArray("list");
            // An empty list adds nothing, not even a divider, because every append happens inside
            // the loop.
            for(int i=0;i<jsonArray.length();i++){
                JSONObject theme = jsonArray.getJSONObject(i);
                // Inflating with a null parent drops the item root's own layout params, so
                // layoutItem sets the cell size instead.
                View view = LayoutInflater.from(owner).inflate(R.layout.brandlist_theme_item,null);
                TextView textView = (TextView)view.findViewById(R.id.tv_brandtheme_text);
                textView.setText(theme.getString("TopicName"));
                // A cell goes into the current row. The row is attached once it holds three cells or
                // the last theme.
                row.addView(view, layoutItem);
                // a row holds three themes
                if((i+1) % 3 == 0 || i == jsonArray.length()-1){
                    // With 4 themes, rows are closed at i = 2 and i = 3. That gives rows of 3 and
                    // 1 cells, each with a divider above it.
                    View lineView = new View(owner);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    owner.searchTopLayout.addView(lineView,lineLayout);
                    owner.searchTopLayout.addView(row,allLayout);
                    row = new LinearLayout(owner);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                }
                // After the last row, one more divider closes the grid, so n rows get n + 1
                // dividers.
                if(i == jsonArray.length()-1){
                    View lineView = new View(owner);
                    lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    owner.searchTopLayout.addView(lineView,lineLayout);
                }
                // Read after the cell is already placed. A missing TopicID leaves that cell
                // without a listener, stops the loop, and never attaches a partly filled row.
                final int themeId = theme.getInt("TopicID");
                final String themeName = theme.getString("TopicName");
                view.setOnClickListener(new SearchThemeClickListener(this,themeId,themeName));
            }
        } catch (JSONException e){
            // Rows that were already attached stay. Parsing stops at the first bad entry.
            e.printStackTrace();
        }
    }
}
