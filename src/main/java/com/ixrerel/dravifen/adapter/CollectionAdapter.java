/*
 * Binds CollectionItem entries to two-panel rows. A tap on the left panel opens the product page,
 * and a tap on the right panel is passed to an outside CollectionItemListener. getView reuses rows
 * through a ViewHolder kept in the tag, sets the prices and stock text, and starts two
 * asynchronous image loads. It then attaches new click listeners built with the current position.
 * context, items and listener are package-visible because those click listener classes read them.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixrerel.dravifen.model.CollectionItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.dravifen.android.R;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    Context context;
    public List<CollectionItem> items;
    /**
     * The two option sets differ only in placeholder: the product image falls back to
     * common_default and the site logo to goods_logo, for loading, empty URL and failure alike.
     */
    private DisplayImageOptions productImageOptions;
    private DisplayImageOptions siteLogoOptions;
    /**
     * Width in pixels given to the right panel of every row.
     */
    private int itemWidth = 0;

    public CollectionAdapter(Context context, List<CollectionItem> goods,
                             int itemWidth) {
        super();
        this.context = context;
        this.items = goods;
        this.itemWidth = itemWidth;
        // 图片显示的参数
        productImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_default)
                .showImageForEmptyUri(R.drawable.common_default)
                .showImageOnFail(R.drawable.common_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
                        Bitmap.Config.RGB_565).build();
        siteLogoOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.goods_logo)
                .showImageForEmptyUri(R.drawable.goods_logo)
                .showImageOnFail(R.drawable.goods_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
                        Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView productImage;
        TextView titleView;
        TextView priceView;
        TextView buyPriceView;
        TextView logoView;
        TextView stockView;
        ImageView siteImage;
        LinearLayout listItem;
        RelativeLayout leftPanel;
        RelativeLayout rightPanel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.collection_item, null);
            // 商品图片
            holder.productImage = (ImageView) convertView
                    .findViewById(R.id.img_collection_product);
            // 商品标题
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_collection_title);
            // 价格
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_collection_price);
            holder.buyPriceView = (TextView) convertView
                    .findViewById(R.id.tv_collection_buyprice);
            holder.logoView = (TextView) convertView
                    .findViewById(R.id.tv_collection_logo);
            holder.stockView = (TextView) convertView
                    .findViewById(R.id.home_stock_count);
            holder.siteImage = (ImageView) convertView
                    .findViewById(R.id.img_collection_from_site);
            holder.listItem = (LinearLayout) convertView
                    .findViewById(R.id.list_item);
            holder.leftPanel = (RelativeLayout) convertView
                    .findViewById(R.id.rl_collection_item_left);
            holder.rightPanel = (RelativeLayout) convertView
                    .findViewById(R.id.rl_collection_item_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Layout params are set on every bind, so a recycled row also gets the current itemWidth
        // for its right panel.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        holder.leftPanel.setLayoutParams(layoutParams);
        layoutParams = new LayoutParams(itemWidth, LayoutParams.FILL_PARENT);
        holder.rightPanel.setLayoutParams(layoutParams);
        holder.titleView.setText(items.get(position).getTitle());
        double originalPrice = items.get(position).getOriginalPrice();
        double price = items.get(position).getPrice();
        double memberPrice = items.get(position).getMemberPrice();
        // The plain price always shows, whatever the member price is.
        holder.priceView.setText("￥" + AppUtils.formatPrice((price)));
        // A member price of exactly 0 hides both the member price and the struck-through original
        // price. With price 99, original 129 and member 89, the row shows 99, a struck-out 129 and
        // 89.
        if (memberPrice == 0) {
            holder.logoView.setVisibility(View.GONE);
            holder.buyPriceView.setVisibility(View.GONE);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            holder.buyPriceView.setVisibility(View.VISIBLE);
            holder.buyPriceView.setText("￥"
                    + AppUtils.formatPrice((originalPrice)));
            // setFlags replaces the whole flag set, so anti-aliasing is passed along with
            // strike-through to keep it on.
            holder.buyPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.logoView.setText("￥" + AppUtils.formatPrice((memberPrice)));
        }
        // With stock 20 and limit 2, this reads "库存  20  （每人限购2件）".
        holder.stockView.setText("库存  " + items.get(position).getStock()
                + "  （每人限购" + items.get(position).getLimit() + "件）");
        ImageLoader.getInstance().displayImage(
                items.get(position).getImageUrl(), holder.productImage,
                productImageOptions);
        ImageLoader.getInstance().displayImage(
                items.get(position).getSiteLogoUrl(), holder.siteImage,
                siteLogoOptions);
        // 商品相关事件
        holder.leftPanel.setOnClickListener(new CollectionProductClickListener(this, position));
        // New listeners are made on each bind, so a recycled row's panels act on its current
        // position; the right panel also hands over the whole row view.
        holder.rightPanel.setOnClickListener(new CollectionBuyClickListener(this, convertView, position));
        return convertView;
    }

    /**
     * Stays null until setListener is called; while it is null, right-panel clicks do nothing.
     */
    CollectionItemListener listener = null;

    public interface CollectionItemListener {
        /**
         * v is the clicked right panel, listItem is the whole row view returned by getView, and
         * position is the row index.
         */
        public void onItemClick(View v, View listItem, int position);
    }

    public void setListener(CollectionItemListener listener) {
        this.listener = listener;
    }
}
