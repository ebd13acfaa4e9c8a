/*
 * Stateless file helpers around the image cache directory; each method opens and closes its own
 * streams and works only on paths the caller passes in.
 */
package com.ixrerel.dravifen.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片缓存文件的读写
 */
public class FileUtils {

	public static boolean isFileCached(String fileName, String dir) {
		return new File(dir, fileName).exists();
	}

	/**
	 * 删除目录下的所有文件
	 */
	public static void deleteDir(String dir) {
		// Only direct entries are deleted, and File.delete fails on a non-empty subdirectory; a
		// missing directory makes listFiles return null, which is skipped.
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * 下载url到 dir/fileName + ProductUrls.imageSuffix；完成后由调用者通知listener
	 */
	public static void downloadFile(String url, String dir, String fileName, ImageLoader.DrawableLoadListener listener) throws IOException {
		new File(dir).mkdirs();
		File file = new File(dir, fileName + ProductUrls.imageSuffix);
		// Bytes go to a .tmp file that is renamed at the end, so the final name appears only after
		// the whole download is written; a failed download leaves the .tmp file behind.
		File temp = new File(dir, fileName + ".tmp");
		InputStream in = HttpUtils.getInputStream(url);
		OutputStream out = new FileOutputStream(temp);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
		temp.renameTo(file);
	}

	/**
	 * 按1/sampleSize解码图片；width大于0时再缩放到该宽度
	 */
	public static Bitmap decodeBitmap(String path, int width, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and height; BitmapFactory treats values below 1
		// as 1.
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null && width > 0 && bitmap.getWidth() != width) {
			// Height keeps the aspect ratio with integer math: a 400x300 image scaled to width 200
			// gets height 300 * 200 / 400 = 150.
			bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
		}
		return bitmap;
	}

	public static byte[] readBytes(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
