/*
 * Builds the brand section of the product list header from a server reply. Brand images are laid
 * out three to a row, split by thin grey dividers, and each image opens that brand's list when
 * tapped. BrandClickListener reaches the activity through this callback.
 */
package com.dravifen.android;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListBrandCallback implements HttpHelper.SuccessCallback {
    final ProductListActivity activity;

    ProductListBrandCallback(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The section lives in the list's header view, and the rows below are appended to it.
        activity.sectionLayout = (LinearLayout) activity.headView.findViewById(R.id.ll_productlist_brand);
        LinearLayout layout = new LinearLayout(activity);
        // Each image takes a third of the screen width, so a 1080 px screen gives 360 px, and
        // every image has a fixed height of 35 dp.
        int imageWidth = AppUtils.getScreenWidth(activity) / 3;
        LinearLayout.LayoutParams param_image = new LinearLayout.LayoutParams(imageWidth, AppUtils.dp2px(activity, 35.0F));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Divider height is 0.5 dp converted to pixels.
        LinearLayout.LayoutParams param_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(activity, Float.parseFloat("0.5")));
        try {
            JSONObject json = new JSONObject(result);
            JSONObject info = json.getJSONObject("info");
            JSONArray array = info.getJSONArray("list");
            // An empty brand list hides the whole section.
            if (array.length() > 0) {
                activity.sectionLayout.setVisibility(View.VISIBLE);
            } else {
                activity.sectionLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                View iv = LayoutInflater.from(activity).inflate(R.layout.home_brand_item, null);
                ImageView image = (ImageView) iv.findViewById(R.id.iv_branditem);
                ImageLoader.getInstance().displayImage(object.getString("BrandImageAndroid"), image, activity.displayOptions);
                layout.addView(iv, param_image);
                // three brand images per row, each row preceded by a divider line
                if ((i + 1) % 3 == 0 || i == array.length() - 1) {
                    // A row is closed after every third image or at the last image. For 4 brands
                    // this gives a divider, a row of 3, a divider, a row of 1, and then the
                    // closing divider below.
                    View line = new View(activity);
                    line.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    activity.sectionLayout.addView(line, param_line);
                    activity.sectionLayout.addView(layout, param);
                    // A fresh row starts here so later images never land in a row that was already
                    // added.
                    layout = new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                }
                // Adds one more divider under the last row. With 3 brands the section becomes a
                // divider, a row, a divider.
                if (i == array.length() - 1) {
                    View line = new View(activity);
                    line.setBackgroundColor(Color.parseColor("#e0e0e0"));
                    activity.sectionLayout.addView(line, param_line);
                }
                // A missing BrandId throws here after the image was already added, and the catch
                // then ends the loop, so the remaining brands are skipped.
                int brandId = object.getInt("BrandId");
                iv.setOnClickListener(new BrandClickListener(this, brandId));
            }
        } catch (JSONException e) {
            // A malformed reply stops the build and leaves whatever rows were already added.
            e.printStackTrace();
        }
    }
}
