/*
 * Shows the product list for one topic. The topic id comes from the "type" argument, and the
 * fragment stacks a ListView under a loading and error view in a FrameLayout. loadProducts checks
 * connectivity and the canLoad gate before requesting the topic's buy list. The callbacks receive
 * this fragment, and parseProducts turns the JSON response into ProductItem objects. While
 * firstLoad is true, loadProducts toggles the spinner and error layout inside errorView.
 */
package com.ixrerel.dravifen.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.ProductListAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.dravifen.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherFragment extends Fragment {

    ListView listView;
    ProductListAdapter productAdapter;
    View errorView;
    LinearLayout errorLayout;
    private ImageView reloadButton;
    ProgressBar loadingBar;
    private FrameLayout container;
    List<ProductItem> productList;
    /**
     * Reset to 1 on every request made by loadProducts.
     */
    private int currentPage;// 当前页
    /**
     * A request is sent only while this is true.
     */
    private boolean canLoad = true;

    private String topicId = null;
    boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        //获取主题Id
        topicId = String.valueOf(getArguments().getInt("type"));
        // Inflated without a parent, so the layout's root params are replaced by the FrameLayout
        // defaults when it is added.
        errorView = LayoutInflater.from(getActivity()).inflate(
                R.layout.error_loading, null);
        errorLayout = (LinearLayout) errorView.findViewById(R.id.ll_error);
        reloadButton = (ImageView) errorView.findViewById(R.id.rload_iv);
        loadingBar = (ProgressBar) errorView.findViewById(R.id.loading_bar);

        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mParams.setMargins(0, 0, 30, 100);
        mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        container = new FrameLayout(getActivity());

        listView = new ListView(getActivity());
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(R.color.white);
        listView.setFocusable(false);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        // errorView is added second, so it draws above the list.
        container.addView(listView);
        container.addView(errorView);

        loadProducts();

        reloadButton.setOnClickListener(new OtherRetryClickListener(this));

        return container;
    }

    /**
     * On first load, shows the spinner and hides the error layout. With no network, a toast is
     * always shown, but the spinner is swapped for the error layout only on first load. Otherwise,
     * and only when canLoad is set, page 1 is requested.
     */
    final void loadProducts() {
        if (firstLoad) {
            errorView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        // 当前没有网络
        if (!JudgeNetIsConnectedReceiver.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "当前无网络", Toast.LENGTH_SHORT).show();
            if (firstLoad) {
                errorView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
        // 当前允许加载
        else if (canLoad) {
            currentPage = 1;
            HttpHelper.request(
                    getActivity(),
                    "http://www.shop.example/V3/QHMProduct.asmx/GetAllBuyList?topicID=" + topicId,
                    new OtherLoadCallback(this),
                    new OtherErrorCallback(this),
                    VolleyManager.getInstance(getActivity()).getRequestQueue());
        }
    }

    /**
     * Expects info.list[0].list to be an array of products, and replaces the productList field on
     * each call. Any missing key or type mismatch throws, the exception is printed, and the items
     * parsed so far are returned. If the third product lacks "Stock", the list holds two items.
     */
    final List<ProductItem> parseProducts(String objStr) {
        productList = new ArrayList<ProductItem>();
        JSONObject jsonObject;
        JSONArray childArray;
        JSONObject childObject;
        try {
            jsonObject = new JSONObject(objStr);
            jsonObject = jsonObject.getJSONObject("info");
            childArray = jsonObject.getJSONArray("list");

            // CHILD ARRAY CONTAINS PRODUCT LIST
            jsonObject = childArray.getJSONObject(0);
            childArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < childArray.length(); i++) {
                childObject = childArray.getJSONObject(i);
                ProductItem item = new ProductItem();
                item.setProductSN(childObject.getString("ProductSN"));
                item.setSaleProductSN(childObject
                        .getString("QHMSaleProductSN"));
                item.setTitle(childObject.getString("Title"));
                item.setImageSN(childObject.getString("ImageSN"));
                item.setPrice(childObject
                        .getDouble("Price"));
                item.setEbbPrice(childObject.getDouble("EbbPrice"));
                item.setShortPrice(childObject.getDouble("ShortPrice"));
                // Stock, the site logo and the sale limit are kept as strings, while the three
                // price fields are read as doubles.
                item.setStock(childObject.getString("Stock"));
                item.setWebSiteLogo(childObject.getString("WebSiteLogo"));
                item.setLimitSaleNum(childObject.getString("LimitSaleNum"));
                item.setTop(childObject.getBoolean("IsTop"));
                // IsActivity is read as an int, not a boolean like IsTop.
                int storeSaleActivity = childObject
                        .getInt("IsActivity");
                item.setActivity(storeSaleActivity);

                productList.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productList;
    }
}
