package com.ixrerel.dravifen.utils;

import java.util.concurrent.Callable;

/**
 * Callable that trims a DiskCache under the cache's own lock; call() always returns null because
 * the result type is Void.
 */
class TrimCacheTask implements Callable<Void> {
    /**
     * The cache to trim.
     */
    final DiskCache target;

    /**
     * Constructs a Callable to trim the given cache.
     */
    TrimCacheTask(DiskCache diskCache) {
        target = diskCache;
    }

    /**
     * Trims the underlying Disk Cache and return null.
     */
    @Override
    public Void call() throws Exception {
        // Locking target makes the null check, open and trim one step against other code
        // synchronized on the same cache.
        synchronized (target) {
            if (target.cache == null)
                return null;

            target.ensureOpen();

            if (target.needsTrim()) {
                target.trimToSize();
                // The size counter restarts at zero only after a trim has run.
                target.currentSize = 0;
            }
        }

        return null;
    }
}
