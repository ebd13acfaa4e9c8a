/*
 * Runnable that carries bytes already read by ImageLoader.loadBytes; when the loader's handler
 * runs it, the bytes and their URL go to the listener on that handler's thread.
 */
package com.ixrerel.dravifen.utils;

class BytesCallbackTask implements Runnable {
    final ImageLoader loader;
    private final ImageLoader.BytesLoadListener listener;
    private final byte[] bytes;
    private final String url;

    BytesCallbackTask(ImageLoader loader, ImageLoader.BytesLoadListener listener, byte[] bytes, String url) {
        this.loader = loader;
        this.listener = listener;
        this.bytes = bytes;
        this.url = url;
    }

    @Override
    public void run() {
        listener.onLoaded(bytes, url);
    }
}
