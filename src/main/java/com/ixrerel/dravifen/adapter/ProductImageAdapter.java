/*
 * Shows a list of image paths as full-width pictures. For each row it derives a cache key from the
 * path and asks the app's ImageLoader for a drawable. A ready result is shown at once; otherwise
 * ImageLoadCallback shows the loaded drawable, but only if the view is still tagged with the same
 * path. showDrawable sizes the view to the screen width and keeps the image's aspect ratio.
 */
package com.ixrerel.dravifen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravifen.android.R;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class ProductImageAdapter extends BaseAdapter {

	private Context context;
	private Activity activity;
	public List<String> imagePaths;
	ImageLoader imageLoader;

	public ProductImageAdapter(Context context, List<String> imageList) {
		super();
		this.context = context;
		this.activity = (Activity) context;
		this.imagePaths = imageList;

		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// This loader is the app's own ImageLoader class, not the universal image loader used for
		// the options above.
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageViewHolder holder;

		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.prdouctclassimg_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_pclassimg);
			holder.container = (LinearLayout)convertView.findViewById(R.id.ll_pclassimg);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		String path = imagePaths.get(position).toString();
		
		
		System.out.println("---"+path);
		
		// The cache key is the file name without extension, e.g. ".../img/p_01.jpg" gives "p_01";
		// a last segment with no "." is the key as it is.
		String key = path.substring(path.lastIndexOf("/")+1);
		if (key.contains(".")) {
			key = key.substring(0, key.lastIndexOf("."));
		}
		// The view remembers the path it shows now, so a late load for an earlier row is not drawn.
		holder.imageView.setTag(path);
		Drawable drawable=imageLoader.loadDrawable(path, key, new ImageLoadCallback(holder.imageView));
		// A non-null result is shown at once; otherwise the row is blank until the callback passed
		// above shows it.
		if (drawable != null) {
			showDrawable(holder.imageView, drawable);
		} else {
			// The null background clears the picture that a recycled row showed before.
			holder.imageView.setBackgroundDrawable(null);
		}
		return convertView;
	}

	class ImageViewHolder {
		ImageView imageView;
		LinearLayout container;
	}

	// 按屏幕宽度等比缩放图片
	@SuppressLint("NewApi")
	public void showDrawable(ImageView view, Drawable drawable) {
		// The cast requires a BitmapDrawable, and the bitmap's pixel size drives the scaling.
		BitmapDrawable bd = (BitmapDrawable) drawable;
		int horizontalImg = bd.getBitmap().getWidth();
		int verticalImg = bd.getBitmap().getHeight();

		if (context != null) {
			int screenWidth = AppUtils.getScreenWidth(activity);
			RelativeLayout.LayoutParams params;

			view.setBackgroundDrawable(drawable);
			// ratio is image width over screen width, and the height is divided by it. For
			// example, a 540x300 image on a 1080-wide screen gives ratio 0.5 and a 1080x600 view.
			float ratio = (float) horizontalImg / screenWidth;
			params = new RelativeLayout.LayoutParams(screenWidth, (int) (verticalImg / ratio));
			
			view.setLayoutParams(params);
			view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
	}

	class ImageLoadCallback implements ImageLoader.DrawableLoadListener {

		ImageView imageView;

		/**
		 * Holds the view the load was started for, which may be recycled to another row before
		 * onLoaded runs.
		 */
		public ImageLoadCallback(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onLoaded(Drawable drawable, String imgUrl) {
			// A null drawable, or a view now tagged with a different path, is skipped. imgUrl is
			// the receiver of equals, so it must not be null.
			if (drawable != null && imageView != null && imgUrl.equals(imageView.getTag())) {
				showDrawable(imageView, drawable);
			}
		}
	}

	private InputStream toInputStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses the bitmap to JPEG at quality 100 in memory and returns a stream over those
		// bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
}
