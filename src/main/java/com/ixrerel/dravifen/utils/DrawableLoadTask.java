/*
 * Pool-thread job that ImageLoader.loadDrawable submits on a cache miss. It downloads the file or
 * reuses the copy on disk, stores the drawable in whichever memory map the loader uses, then posts
 * a DrawableCallbackTask to the handler.
 */
package com.ixrerel.dravifen.utils;

import android.graphics.drawable.Drawable;
import android.util.Log;

class DrawableLoadTask implements Runnable {
    final ImageLoader loader;
    private final String url;
    private final String fileName;
    private final ImageLoader.DrawableLoadListener listener;

    DrawableLoadTask(ImageLoader loader, String url, String fileName, ImageLoader.DrawableLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            final Drawable drawable = loader.downloadDrawable(url, loader.cacheDir, fileName, listener);
            if (drawable != null) {
                if (loader.useSoftCache) {
                    loader.putCache(drawable, url + fileName);
                } else {
                    loader.hardCache.put(url + fileName, drawable);
                }
                // Only a non-null drawable is posted, so a failed load, or one that throws and is
                // only logged below, produces no callback at all.
                loader.handler.post(new DrawableCallbackTask(this, listener, drawable, url));
            }
        } catch (Exception e) {
            Log.e("AsyncPoolImageLoad", e.getMessage());
        }
    }
}
