/*
 * Renders lottery entries into list rows, loading each picture through Universal Image Loader and
 * choosing the mask, result badge and claim button from the entry's drawn, win and claim flags.
 * Each bind attaches a LuckyButtonClickListener to the row's button with the row view and
 * position, and that listener forwards the click to any registered OnButtonClickListener.
 */
package com.ixrerel.dravifen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.LuckyItem;

import java.util.List;

public class LuckyAdapter extends BaseAdapter{
	
	private Context context;
	OnButtonClickListener listener = null;
	/**
	 * Public and held by reference, so callers can change the entries and then notify the adapter.
	 */
	public List<LuckyItem> items;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	
	public LuckyAdapter(Context context, List<LuckyItem> items){
		this.context = context;
		this.items = items;
		// Images are cached in memory and on disk, subsampled by powers of two, and decoded as
		// RGB_565, which uses two bytes per pixel instead of four.
		this.options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lucky_item, null);
			
			viewHolder.pictureImage = (ImageView) convertView.findViewById(R.id.iv_luckyitem_pic);
			viewHolder.yesNoImage = (ImageView) convertView.findViewById(R.id.iv_luckyitem_yesno);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_luckyitem_name);
			viewHolder.prizeNumText = (TextView) convertView.findViewById(R.id.tv_luckyitem_prizenum);
			viewHolder.prizeTimeText = (TextView) convertView.findViewById(R.id.tv_luckyitem_prizetime);
			viewHolder.maskView = convertView.findViewById(R.id.view_luckyitem_mask);
			viewHolder.button = (ImageView) convertView.findViewById(R.id.iv_luckyitem_btn);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(items.get(position).getPictureUrl(), viewHolder.pictureImage, options);
		
		// Resets the badge to the win image first; the branches below may replace it.
		viewHolder.yesNoImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lucky_yes));
		viewHolder.nameText.setText(items.get(position).getName());
		// Html.fromHtml turns the &nbsp; entities into non-breaking spaces, so the label keeps its
		// spacing.
		viewHolder.prizeNumText.setText(Html.fromHtml("抽&nbsp;&nbsp;奖&nbsp;&nbsp;号：" + items.get(position).getLuckyNumber()));
		viewHolder.prizeTimeText.setText(Html.fromHtml("开奖时间：" + items.get(position).getPrizeTime()));
		//是否开奖，1已开奖
		if(items.get(position).getIsDrawn() == 0){
			viewHolder.maskView.setVisibility(View.GONE);
			viewHolder.button.setVisibility(View.GONE);
			viewHolder.yesNoImage.setVisibility(View.GONE);
		}else if(items.get(position).getIsDrawn() == 1){
			viewHolder.yesNoImage.setVisibility(View.VISIBLE);
			viewHolder.maskView.setVisibility(View.VISIBLE);
			//是否中奖，0未中奖
			if(items.get(position).getIsWin() == 0){
				if(items.get(position).getClaimStatus() == 0){
					viewHolder.button.setVisibility(View.VISIBLE);
				}else{
					viewHolder.button.setVisibility(View.GONE);
				}
				viewHolder.yesNoImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lucky_no));
			}else{
				viewHolder.button.setVisibility(View.GONE);
				viewHolder.yesNoImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lucky_yes));
			}
		}
		// Rebuilt on every bind, so a recycled row reports its current position.
		viewHolder.button.setOnClickListener(new LuckyButtonClickListener(LuckyAdapter.this, convertView, position));
		return convertView;
	}
			
	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}
	
	class ViewHolder{
		ImageView pictureImage;
		ImageView yesNoImage;
		TextView nameText;
		TextView prizeNumText;
		TextView prizeTimeText;
		View maskView;
		ImageView button;
	}
	
	/**
	 * Receives the clicked view, the whole row view and the row position.
	 */
	public interface OnButtonClickListener {
		void onButtonClick(View parent, View view, int position);
	}
	
}
