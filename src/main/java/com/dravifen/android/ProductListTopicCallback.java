/*
 * Handles the main topic response for ProductListActivity. It may hide the loading overlays, fills
 * the header with the topic name, promotion and privileges, and parses one page of products that
 * it merges into owner.products according to pageIndex. The first non-empty load creates
 * ProductAdapter and, through owner.parseTopics on the same raw response, the header pager. Later
 * loads only swap the adapter's items and notify it. Both a successful parse and a JSONException
 * end by calling refreshListView.d() and then e().
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.adapter.HeadViewPagerAdapter;
import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListTopicCallback implements HttpHelper.SuccessCallback {
    final ProductListActivity owner;

    ProductListTopicCallback(ProductListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The loading and error overlays are hidden only when loadMode is 0.
            if (owner.loadMode == 0) {
                owner.loadingBar.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.GONE);
                owner.loadingLayout.setVisibility(View.GONE);
            }
            JSONObject jsonObject = new JSONObject(result).getJSONObject("info");
            owner.themeName = jsonObject.getString("TopicName");
            // titleView shows themeName followed by a fixed suffix, while textView shows the bare
            // name.
            owner.titleView.setText(owner.themeName + "\u7cbe\u9009");
            owner.textView.setText(owner.themeName);
            // totalPages is stored for code outside this callback and is not checked here.
            owner.totalPages = jsonObject.getInt("totalPage");
            owner.promotionsTypeView.setText(jsonObject.getString("PromotionsType"));
            owner.promotionsTitleView.setText(jsonObject.getString("Promotions"));
            // Only an exactly empty Promotions string hides the row. A value of only spaces still
            // shows it.
            if (jsonObject.getString("Promotions").equals("")) {
                owner.promotionsLayout.setVisibility(View.GONE);
            } else {
                owner.promotionsLayout.setVisibility(View.VISIBLE);
            }
            // Both strings are reset before the loop, so each response replaces the previous
            // privileges instead of extending them.
            owner.privilegeIds = "";
            owner.privilegeTitles = "";
            // Each privilege adds its title to privilegeTitles and its id to privilegeIds,
            // comma-joined. For example, ids 5 and 9 give "5,9".
            JSONArray privilegeArray = jsonObject.getJSONArray("Privileges");
            for (int i = 0; i < privilegeArray.length(); i++) {
                JSONObject privilege = privilegeArray.getJSONObject(i);
                owner.privilegeTitles += privilege.getString("title") + ",";
                owner.privilegeIds += privilege.getString("id") + ",";
            }
            // Drops the trailing comma the loop leaves behind. The empty check is needed because
            // substring(0, -1) on an empty string would throw.
            if (!owner.privilegeTitles.equals(""))
                owner.privilegeTitles = owner.privilegeTitles.substring(0, owner.privilegeTitles.length() - 1);
            if (!owner.privilegeIds.equals(""))
                owner.privilegeIds = owner.privilegeIds.substring(0, owner.privilegeIds.length() - 1);
            // The privilege row is shown only when at least one privilege exists. A tap passes
            // privilegeIds on.
            if (!owner.privilegeTitles.equals("")) {
                owner.walletLayout.setVisibility(View.VISIBLE);
                owner.walletTitleView.setText(owner.privilegeTitles);
                owner.walletLayout.setOnClickListener(new ProductListPrivilegeClickListener(this));
            } else {
                owner.walletLayout.setVisibility(View.GONE);
            }
            // The divider shows only when both the promotion and the privilege rows are visible.
            if (!jsonObject.getString("Promotions").equals("") && !owner.privilegeTitles.equals(""))
                owner.lineView.setVisibility(View.VISIBLE);
            else owner.lineView.setVisibility(View.GONE);
            JSONArray jsonArray = jsonObject.getJSONArray("TopicProductList");
            List<ProductItem> list = new ArrayList<ProductItem>();
            // Same twelve-key parse as the other product callbacks. One bad entry skips the merge
            // below and jumps to the catch block.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                ProductItem item = new ProductItem();
                item.setProductSN(jsonObject.getString("ProductSN"));
                item.setSaleProductSN(jsonObject.getString("QHMSaleProductSN"));
                item.setTitle(jsonObject.getString("Title"));
                item.setImageSN(jsonObject.getString("ImageSN"));
                item.setPrice(jsonObject.getDouble("Price"));
                item.setEbbPrice(jsonObject.getDouble("EbbPrice"));
                item.setShortPrice(jsonObject.getDouble("ShortPrice"));
                item.setStock(jsonObject.getString("Stock"));
                item.setWebSiteLogo(jsonObject.getString("WebSiteLogo"));
                item.setLimitSaleNum(jsonObject.getString("LimitSaleNum"));
                item.setIsTop(jsonObject.getBoolean("IsTop"));
                item.setIsActivity(jsonObject.getInt("IsActivity"));
                list.add(item);
            }
            // A pageIndex of 0 or 1 replaces the list and a higher page appends to it. For
            // example, page 2 with 10 existing and 10 new items gives 20 items.
            if (owner.pageIndex <= 1) {
                owner.products = list;
            } else {
                owner.products.addAll(list);
            }
            if (owner.products.size() > 0) {
                // Once an adapter exists, it is pointed at owner.products and notified. The header
                // pager built earlier is left as it is.
                if (owner.productAdapter != null) {
                    owner.productAdapter.items = owner.products;
                    owner.productAdapter.notifyDataSetChanged();
                } else {
                    owner.productAdapter = new ProductAdapter(owner, owner.products);
                    owner.listView.setAdapter(owner.productAdapter);
                    // The header pager is built only here, on the first non-empty load, and only
                    // if pageLayouts holds entries after parseTopics.
                    owner.parseTopics(result);
                    if (owner.pageLayouts.size() > 0) {
                        owner.headAdapter = new HeadViewPagerAdapter(owner.pageLayouts, owner.topicItems);
                        owner.viewPager.setAdapter(owner.headAdapter);
                        owner.headAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Runs after every successful parse, including an empty page that changes no adapter.
            owner.refreshListView.d();
            owner.refreshListView.e();
        } catch (JSONException e) {
            e.printStackTrace();
            // The same d()/e() calls as on success, so they run whatever the outcome of the parse.
            owner.refreshListView.d();
            owner.refreshListView.e();
            // On a parse failure the overlays are hidden just as on success, again only when
            // loadMode is 0.
            if (owner.loadMode == 0) {
                owner.loadingBar.setVisibility(View.GONE);
                owner.errorLayout.setVisibility(View.GONE);
                owner.loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
