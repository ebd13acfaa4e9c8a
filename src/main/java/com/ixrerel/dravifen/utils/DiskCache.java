/*
 * Maps file names to PNG files in one directory. get, put and remove are synchronized on the
 * instance. Each put queues a TrimCacheTask on a single background thread, so those tasks run one
 * at a time in submission order. Reads refresh a file's modification time, and trimToSize sorts on
 * that time.
 */
package com.ixrerel.dravifen.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps kept as files in one directory. Once more than maxSize bytes have been written since the
 * last trim, a TrimCacheTask deletes the least recently used files until the rest fit in maxSize.
 */
class DiskCache {
	/**
	 * The cache directory; null when there is none, and then nothing is read or written.
	 */
	File cache;
	/**
	 * Bytes written since the last trim.
	 */
	long currentSize;
	private final long maxSize;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	DiskCache(File cache, long maxSize) {
		this.cache = cache;
		this.maxSize = maxSize;
	}

	void ensureOpen() {
		// Assumes cache is non-null; put checks that before calling it.
		if (!cache.exists()) {
			cache.mkdirs();
		}
	}

	boolean needsTrim() {
		return currentSize > maxSize;
	}

	/**
	 * Deletes the least recently used files until the directory holds at most maxSize bytes.
	 */
	void trimToSize() {
		File[] files = cache.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Oldest modification time first, so the loop below deletes the least recently
				// read or written files first.
				return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
			}
		});
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		// With maxSize 10 MB and files of 4, 5 and 3 MB (12 MB in all), only the oldest 4 MB file
		// is removed, leaving 8 MB.
		for (int i = 0; i < files.length && size > maxSize; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}

	synchronized Bitmap get(String name) {
		if (cache == null) {
			return null;
		}
		File file = new File(cache, name);
		if (!file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getPath());
	}

	synchronized void put(String name, Bitmap bitmap) {
		if (cache == null) {
			return;
		}
		ensureOpen();
		File file = new File(cache, name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect and the stored pixels match
			// the bitmap.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		currentSize += file.length();
		executor.submit(new TrimCacheTask(this));
	}

	synchronized void remove(String name) {
		if (cache != null) {
			new File(cache, name).delete();
		}
	}
}
