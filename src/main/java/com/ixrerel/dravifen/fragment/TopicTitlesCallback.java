/*
 * Stores a topic-title response in the PAGE_TITLE preferences, reads it back and rebuilds the
 * static HomeFragment.topicList from info.list. The all-buy layout is shown only if the list has
 * entries, and the pager is built once every topic has been parsed.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.model.TopicItem;
import com.ixrerel.dravifen.utils.HttpHelper;

final class TopicTitlesCallback implements HttpHelper.SuccessCallback {
    final HomeFragment fragment;

    TopicTitlesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.userPreferences = fragment.activity.getSharedPreferences(
                "PAGE_TITLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = fragment.userPreferences.edit();
        editor.putString("titles", response);
        // commit writes synchronously, so the read-back below already finds this response under
        // titles.
        editor.commit();
        // The static list is replaced before parsing, so a parse failure leaves it empty and skips
        // initPager.
        HomeFragment.topicList = new ArrayList<TopicItem>();
        fragment.appPreferences = fragment.activity.getSharedPreferences(
                "PAGE_TITLE", Context.MODE_PRIVATE);
        try {
            JSONArray titleArray = new JSONObject(fragment.appPreferences
                    .getString("titles", null)).getJSONObject("info")
                    .getJSONArray("list");
            if (titleArray.length() > 0) {
                fragment.allBuyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.allBuyLayout.setVisibility(View.GONE);
            }
            for (int index = 0; index < titleArray.length(); index++) {
                JSONObject titleObject = titleArray.getJSONObject(index);
                TopicItem topic = new TopicItem();
                topic.setTopicId(titleObject.getInt("TopicID"));
                topic.setTopicName(titleObject.getString("TopicName"));
                HomeFragment.topicList.add(topic);
            }
            // initPager runs last, so it only sees a complete topicList.
            fragment.initPager();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
