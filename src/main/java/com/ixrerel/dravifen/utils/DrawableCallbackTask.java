/*
 * Runnable that DrawableLoadTask posts to the loader's handler after a load yields a non-null
 * drawable, so the listener receives that drawable and the original URL on the handler's thread
 * rather than on the pool thread.
 */
package com.ixrerel.dravifen.utils;

import android.graphics.drawable.Drawable;

class DrawableCallbackTask implements Runnable {
    final DrawableLoadTask task;
    private final ImageLoader.DrawableLoadListener listener;
    private final Drawable drawable;
    private final String url;

    DrawableCallbackTask(DrawableLoadTask task, ImageLoader.DrawableLoadListener listener, Drawable drawable, String url) {
        this.task = task;
        this.listener = listener;
        this.drawable = drawable;
        this.url = url;
    }

    @Override
    public void run() {
        listener.onLoaded(drawable, url);
    }
}
