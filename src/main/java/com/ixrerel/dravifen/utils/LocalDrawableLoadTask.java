/*
 * Pool-thread job that ImageLoader.loadLocalDrawable submits on a cache miss. It decodes a file
 * already on disk, with no download, caches the drawable, and posts a LocalDrawableCallbackTask to
 * the handler's thread. A missing file or any exception produces no callback.
 */
package com.ixrerel.dravifen.utils;

import android.graphics.drawable.Drawable;
import android.util.Log;

class LocalDrawableLoadTask implements Runnable {
    final ImageLoader loader;
    private final String url;
    private final String fileName;
    private final ImageLoader.DrawableLoadListener listener;

    LocalDrawableLoadTask(ImageLoader loader, String url, String fileName, ImageLoader.DrawableLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The url field names the file read under cacheDir, while fileName serves only as the
            // cache key and callback value, matching the key loadLocalDrawable checks.
            final Drawable drawable = loader.readCachedDrawable(loader.cacheDir, url);
            if (drawable != null) {
                if (loader.useSoftCache) {
                    // Unlike DrawableLoadTask, the key is fileName alone, with no URL prefix.
                    loader.putCache(drawable, fileName);
                } else {
                    loader.hardCache.put(fileName, drawable);
                }
                loader.handler.post(new LocalDrawableCallbackTask(this, listener, drawable, fileName));
            }
        } catch (Exception e) {
            Log.e("AsyncPoolImageLoad", e.getMessage());
        }
    }
}
