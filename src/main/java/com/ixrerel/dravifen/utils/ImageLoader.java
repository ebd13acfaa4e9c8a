/*
 * Serves drawables to callers, returning one at once when an in-memory map already holds it and
 * otherwise submitting a background task that fetches or reads the image file under cacheDir.
 * Those tasks store the result in the soft or strong map chosen by useSoftCache and post the
 * listener call through handler, so a caller sees a null return followed later by onLoaded. Soft
 * entries carry their key and share one reference queue so collected drawables can be purged from
 * softCache. Static helpers build the on-disk paths the tasks use.
 */
package com.ixrerel.dravifen.utils;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import com.dravifen.android.MyApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    public static String imageDirName = "image";
    public String cacheDir = "";
    /**
     * Selects which map the lookups and load tasks here consult; only one of the two is ever read
     * or filled for a given setting.
     */
    boolean useSoftCache = true;
    private static ImageLoader instance;
    /**
     * Five threads, so at most five loads run at once and further submissions wait in the queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    // Filled on the pool threads and read on the caller's, hence synchronized maps.
    public Map<String, CacheEntry> softCache = Collections.synchronizedMap(new HashMap<String, CacheEntry>());
    /**
     * Holds strong references, so its drawables stay in memory; this class adds to it but does not
     * remove entries.
     */
    Map<String, Drawable> hardCache = Collections.synchronizedMap(new HashMap<String, Drawable>());
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * first calls getInstance, and every callback runs there.
     */
    final Handler handler = new Handler();
    Drawable currentDrawable = null;
    /**
     * Receives each CacheEntry after the garbage collector clears its drawable.
     */
    private ReferenceQueue<Drawable> queue;

    private ImageLoader() {
        this.cacheDir = getCacheRoot();
        this.queue = new ReferenceQueue<Drawable>();
    }

    /**
     * The constructor computes cacheDir once, so the storage choice made on this first call holds
     * for the loader's lifetime.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    void putCache(Drawable drawable, String key) {
        expungeStaleEntries();
        CacheEntry entry = new CacheEntry(drawable, queue, key);
        softCache.put(key, entry);
    }

    // Drops the soft cache entries whose drawables have been collected
    private void expungeStaleEntries() {
        // poll does not block, so only entries already enqueued are removed; this runs only from
        // putCache, so a cleared entry can remain until the next insert, which is why lookups also
        // check get() for null.
        for (Object x; (x = queue.poll()) != null; ) {
            CacheEntry entry = (CacheEntry) x;
            softCache.remove(entry.key);
        }
    }

    /**
     * Keeps its map key so an entry pulled from the queue can be removed from softCache without
     * searching.
     */
    class CacheEntry extends SoftReference<Drawable> {
        private String key = "";

        public CacheEntry(Drawable drawable, ReferenceQueue<Drawable> queue, String key) {
            super(drawable, queue);
            this.key = key;
        }
    }

    public static String getCacheRoot() {
        return getDiskCacheDir(ProductUrls.siteName);
    }

    public static String getDiskCacheDir(String dirName) {
        StringBuffer sb = new StringBuffer();
        if (AppUtils.isSdCardMounted()) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else {
            sb.append(MyApplication.appContext.getFileStreamPath("").getAbsolutePath());
        }
        // Example: root "/sdcard" and dirName "x" give "/sdcard/x/image".
        sb.append(File.separator).append(dirName).append(File.separator).append(imageDirName);
        return sb.toString();
    }

    public static String getGifDir() {
        StringBuilder sb = new StringBuilder();
        sb.append(ImageLoader.getCacheRoot()).append("/gif");
        return sb.toString();
    }

    /**
     * Yields root/fileName plus imageSuffix, the same path downloadDrawable reads when dir is
     * cacheDir.
     */
    public static String getFilePath(String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(ImageLoader.getCacheRoot()).append(File.separator).append(fileName).append(ProductUrls.imageSuffix);
        return sb.toString();
    }

    public Drawable loadDrawable(final String imageUrl, final String fileName, final DrawableLoadListener imageCallback) {
        // A soft entry whose drawable was collected returns null here and falls through to a
        // reload.
        if (softCache.containsKey(imageUrl + fileName) && (useSoftCache)) {
            currentDrawable = softCache.get(imageUrl + fileName).get();
            if (currentDrawable != null)
                return currentDrawable;
        }
        if (hardCache.containsKey(imageUrl + fileName) && !(useSoftCache)) {
            currentDrawable = hardCache.get(imageUrl + fileName);
            if (currentDrawable != null)
                return currentDrawable;
        }
        // Returns null now; the drawable arrives later through imageCallback on the handler's
        // thread.
        executor.submit(new DrawableLoadTask(this, imageUrl, fileName, imageCallback));
        return null;
    }

    public Drawable loadLocalDrawable(final String fileName, final String imageUrl, final DrawableLoadListener imageCallback) {
        if (softCache.containsKey(fileName) && (useSoftCache)) {
            currentDrawable = softCache.get(fileName).get();
            if (currentDrawable != null)
                return currentDrawable;
        }
        if (hardCache.containsKey(fileName) && !(useSoftCache)) {
            currentDrawable = hardCache.get(fileName);
            if (currentDrawable != null)
                return currentDrawable;
        }
        // imageUrl is the name of the file read from cacheDir, while fileName is only the cache
        // key and the value passed back to the listener.
        executor.submit(new LocalDrawableLoadTask(this, imageUrl, fileName, imageCallback));
        return null;
    }

    protected Drawable downloadDrawable(final String imageUrl, final String dir, final String fileName, final DrawableLoadListener imageCallback) {
        try {
            // A file already on disk skips the network; an IOException from the download is
            // printed and decoding still proceeds.
            boolean isCached = FileUtils.isFileCached(fileName + ProductUrls.imageSuffix, dir);
            if (!isCached) {
                try {
                    FileUtils.downloadFile(imageUrl, dir, String.valueOf(fileName), imageCallback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any other failure is rethrown unchecked, which the calling task catches and logs.
            throw new RuntimeException(e);
        }
        Drawable d = null;
        try {
            // A missing or undecodable file yields null, since any exception here is swallowed.
            d = Drawable.createFromPath(dir + File.separator + fileName + ProductUrls.imageSuffix);
        } catch (Exception e) {
        }
        return d;
    }

    protected Drawable readCachedDrawable(final String dir, String fileName) {
        String name = "";
        Drawable d = null;
        boolean isCached = false;
        try {
            name = String.valueOf(fileName);
            isCached = FileUtils.isFileCached(name + ProductUrls.imageSuffix, dir);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (isCached) {
            try {
                // Reads only from disk; a decode failure leaves d null.
                d = AppUtils.bitmapToDrawable(FileUtils.decodeBitmap(dir + File.separator + name + ProductUrls.imageSuffix, 0, 3));
            } catch (Exception e) {
            }
        }
        return d;
    }

    public interface DrawableLoadListener {
        void onLoaded(Drawable drawable, String url);
    }

    public void loadBytes(final String imageUrl, final BytesLoadListener imageCallback) {
        try {
            // Runs on the caller's thread, not the pool; only the callback is posted, and an
            // IOException posts nothing.
            byte[] bytes = FileUtils.readBytes(imageUrl);
            handler.post(new BytesCallbackTask(this, imageCallback, bytes, imageUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface BytesLoadListener {
        void onLoaded(byte[] imageBytes, String url);
    }

}
