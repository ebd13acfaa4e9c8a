/*
 * Serves Volley's image lookups from two layers. The memory LRU is keyed by Volley's full key. The
 * disk cache is keyed by the MD5 of the bare address, so all sizes of one image share a file. A
 * memory miss that hits disk is copied into memory. Until init is called the disk directory is
 * null, so disk reads and writes do nothing.
 */
package com.ixrerel.dravifen.utils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley图片缓存：内存(LruCache)加磁盘(DiskCache)。Volley的键为"#W..#H..#S.."加图片地址
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;

	private static BitmapCache instance;

	private LruCache<String, Bitmap> memoryCache;

	private DiskCache diskCache = new DiskCache(null, DISK_CACHE_SIZE);

	private BitmapCache() {
		// The memory budget is an eighth of the heap limit in bytes, as counted by sizeOf; a 64 MB
		// limit allows 8 MB of bitmaps.
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 磁盘缓存放在应用的缓存目录下
	 */
	public void init(Context context) {
		diskCache = new DiskCache(new File(context.getCacheDir(), "images"), DISK_CACHE_SIZE);
	}

	@Override
	public Bitmap getBitmap(String key) {
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap == null) {
			bitmap = diskCache.get(fileName(key));
			if (bitmap != null) {
				memoryCache.put(key, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
		diskCache.put(fileName(key), bitmap);
	}

	/**
	 * 从内存中移除该地址的所有尺寸
	 */
	public void evictFromMemory(String url) {
		for (String key : memoryCache.snapshot().keySet()) {
			// Keys end with the bare address after the size prefix, so endsWith removes every size
			// of it.
			if (key.endsWith(url)) {
				memoryCache.remove(key);
			}
		}
	}

	public void removeFromDisk(String url) {
		diskCache.remove(fileName(url));
	}

	/**
	 * 磁盘文件名：去掉Volley尺寸前缀后的地址的MD5
	 */
	private static String fileName(String key) {
		// Stripping the size prefix makes "#W100#H80#S0" + url and "#W0#H0#S0" + url hash to the
		// same file name.
		String url = key.replaceFirst("^#W\\d+#H\\d+#S\\d+", "");
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes())) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
