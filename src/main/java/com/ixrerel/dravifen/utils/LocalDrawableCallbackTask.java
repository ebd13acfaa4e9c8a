/*
 * Runnable posted by LocalDrawableLoadTask after a disk read succeeds; run hands the drawable to
 * the listener together with fileName, the cache key, in the argument other listeners receive as a
 * URL.
 */
package com.ixrerel.dravifen.utils;

import android.graphics.drawable.Drawable;

class LocalDrawableCallbackTask implements Runnable {
    final LocalDrawableLoadTask task;
    private final ImageLoader.DrawableLoadListener listener;
    private final Drawable drawable;
    private final String fileName;

    LocalDrawableCallbackTask(LocalDrawableLoadTask task, ImageLoader.DrawableLoadListener listener, Drawable drawable, String fileName) {
        this.task = task;
        this.listener = listener;
        this.drawable = drawable;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        listener.onLoaded(drawable, fileName);
    }
}
