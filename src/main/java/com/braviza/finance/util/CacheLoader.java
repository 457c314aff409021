/*
 * Runs on its own thread to rebuild a CacheManager's bookkeeping from disk: it sums file sizes,
 * counts files and seeds each file's last-use time from its modification time.
 */
package com.braviza.finance.util;

import java.io.File;

class CacheLoader implements Runnable {

    final CacheStore.CacheManager store;

    CacheLoader(CacheStore.CacheManager store) {

        this.store = store;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;
        File[] cachedFiles = store.dir.listFiles();

        // listFiles returns null when the directory cannot be listed, and the totals are then left
        // as they were.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                size += store.sizeOf(cachedFile);
                count += 1;
                store.lastUseTimes.put(cachedFile, cachedFile.lastModified());
            }
            store.totalSize.set(size);
            store.count.set(count);
        }
    }
}
