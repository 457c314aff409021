/*
 * Provides a disk-backed string cache with least-recently-used eviction under a byte limit and an
 * entry-count limit. getInstance keeps one CacheStore per directory and process, and its
 * CacheManager starts a CacheLoader thread to recount existing files. put removes any earlier file
 * for the key, writes the value and passes the file to CacheManager.add, which evicts the
 * oldest-used files until the new one fits. getString stamps the use time and reads the file, then
 * deletes it instead of returning it when a CacheExpiry header shows it has expired.
 */
package com.braviza.finance.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheStore {

    private static Map<String, CacheStore> instances = new HashMap<>();

    private CacheManager store;

    public static CacheStore getInstance(final Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static CacheStore getInstance(final Context ctx, final String name) {
        // Defaults: a private app directory of that name, 50,000,000 bytes and a count limit of
        // Integer.MAX_VALUE.
        return getInstance(ctx.getDir(name, Context.MODE_PRIVATE), 1000 * 1000 * 50, Integer.MAX_VALUE);
    }

    /**
     * Later calls for the same directory return the first instance and ignore the limits they
     * pass.
     */
    public static CacheStore getInstance(File cacheDir, final long maxSize, final int maxCount) {
        CacheStore instance = instances.get(cacheDir.getAbsoluteFile() + getProcessTag());
        if (instance == null) {
            instance = new CacheStore(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessTag(), instance);
        }
        return instance;
    }

    private static String getProcessTag() {
        return "_" + android.os.Process.myPid();
    }

    private CacheStore(File dir, long maxSize, int maxCount) {
        if (!dir.exists() && !dir.mkdirs()) {

            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
        }

        store = new CacheManager(dir, maxSize, maxCount);
    }

    public void put(String key, String value) {
        File file = store.fileFor(key);
        // A value already stored under the key leaves the totals before it is overwritten.
        store.remove(key);
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when writing fails, so whatever file exists is counted, with length 0 if
            // none was created.
            store.add(file);
        }
    }

    /**
     * Returns null when the file is missing, unreadable or expired; otherwise the stored text with
     * any header removed.
     */
    public String getString(String key) {
        // Stamps the use time before reading, so a hit counts as recent use for eviction.
        File file = store.touch(key);
        String strJSON = null;
        if (file.exists()) {
            boolean removeFile = false;
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String readString = "";
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line endings, so a multi-line value comes back joined without
                    // newlines.
                    readString += line;
                }
                if (CacheExpiry.isExpired(readString)) {
                    removeFile = true;
                } else {
                    strJSON = CacheExpiry.stripHeader(readString);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (removeFile) {
                    remove(key);
                }
            }
        }
        return strJSON;
    }

    public boolean remove(String key) {
        return store.remove(key);
    }

    // Header layout: 13-digit save time, '-', seconds to live, ' ', then the value.
    private static class CacheExpiry {

        private static boolean isExpired(String data) {
            return isExpired(data.getBytes());
        }

        /**
         * A missing or malformed header counts as not expired, so a value put without a header
         * stays until it is evicted or removed.
         */
        private static boolean isExpired(byte[] data) {
            String[] info = parseHeader(data);
            if (info == null || info.length != 2) {
                return false;
            } else {
                String saveTimeStr = info[0];
                // Leading zeros are stripped before parsing: 0000000001000 becomes 1000.
                while (saveTimeStr.startsWith("0")) {
                    saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
                }
                long saveTime = Long.valueOf(saveTimeStr);
                long deleteAfter = Long.valueOf(info[1]);
                // Save time is in milliseconds and lifetime in seconds: save time 1000 with
                // lifetime 60 expires once now exceeds 61000.
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the text after the first space only when the header is valid, so
         * 0000000001000-60 abc yields abc; otherwise data comes back unchanged.
         */
        private static String stripHeader(String data) {
            if (data == null || !isValidHeader(data.getBytes())) {
                return data;
            } else {
                int firstSpaceIndex = data.indexOf(' ');
                return data.substring(firstSpaceIndex + 1, data.length());
            }
        }

        /**
         * Needs more than 15 bytes, a '-' at index 13 and the first space after index 14, so at
         * least one lifetime digit sits between them.
         */
        private static boolean isValidHeader(byte[] data) {
            return data != null && data.length > 15 && data[13] == '-' && indexOfChar(data, ' ') > 14;

        }

        private static int indexOfChar(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * For 0000000001000-60 abc this yields 0000000001000 and 60: the 13-byte save time and the
         * digits between the dash and the first space.
         */
        private static String[] parseHeader(byte[] data) {
            if (!isValidHeader(data)) {
                return null;
            } else {
                String saveDate = new String(copyRange(data, 0, 13));
                String deleteAfter = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                return new String[]{saveDate, deleteAfter};

            }
        }

        /**
         * Copies from inclusive to to exclusive; if data runs short the tail stays zero-filled,
         * and to before from throws IllegalArgumentException.
         */
        private static byte[] copyRange(byte[] data, int from, int to) {
            int length = to - from;
            if (length < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[length];
            System.arraycopy(data, from, copy, 0, Math.min(data.length - from, length));
            return copy;

        }
    }

    /**
     * Enforces the byte and count limits by least-recently-used eviction; lastUseTimes maps each
     * file to its last-use timestamp.
     */
    public class CacheManager {

        /**
         * The synchronized wrapper guards single calls; evict must still lock the map itself while
         * iterating.
         */
        final Map<File, Long> lastUseTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        private final long maxSize;
        private final int maxCount;
        /**
         * totalSize and count change in add and remove, and CacheLoader sets both outright when
         * its directory scan ends.
         */
        final AtomicLong totalSize;
        final AtomicInteger count;

        protected File dir;

        private CacheManager(File dir, long maxSize, int maxCount) {

            this.dir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            count = new AtomicInteger();
            // The loader runs concurrently, so the totals start at zero and fill in once the scan
            // finishes.
            startLoader();
        }

        private void startLoader() {

            new Thread(new CacheLoader(this)).start();
        }

        /**
         * Makes room before counting the new file: it evicts until one more entry fits under
         * maxCount, then until its bytes fit under maxSize, then stamps it as newest. With
         * maxCount 3 and count 3, one eviction drops count to 2 and adding lifts it back to 3.
         */
        private void add(File file) {
            int curCount = count.get();
            while (curCount + 1 > maxCount) {
                long freedSize = evict();
                totalSize.addAndGet(-freedSize);
                curCount = count.addAndGet(-1);
            }
            count.addAndGet(1);

            long valueSize = sizeOf(file);
            long curTotalSize = totalSize.get();
            while (curTotalSize + valueSize > maxSize) {
                long freedSize = evict();
                curTotalSize = totalSize.addAndGet(-freedSize);
            }
            totalSize.addAndGet(valueSize);

            Long now = System.currentTimeMillis();
            // Stamping the file keeps its modification time in step with lastUseTimes, which
            // CacheLoader reads back on a later start.
            file.setLastModified(now);
            lastUseTimes.put(file, now);
        }

        /**
         * Marks a stored key as just used in both the file time and lastUseTimes, so eviction
         * treats it as newest.
         */
        private File touch(String key) {

            File file = fileFor(key);
            // Only a stored file is stamped and tracked, so a missing key leaves no entry behind.
            if (file.exists()) {
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                lastUseTimes.put(file, now);
            }

            return file;
        }

        /**
         * The file name is the decimal hashCode of the key, so keys with equal hashes, such as Aa
         * and BB, share one file.
         */
        private File fileFor(String key) {

            return new File(dir, "" + key.hashCode());
        }

        private boolean remove(String key) {

            File file = fileFor(key);
            long size = sizeOf(file);
            lastUseTimes.remove(file);
            // False when no file existed for the key; a deleted file leaves the totals.
            boolean deleted = file.delete();
            if (deleted) {
                totalSize.addAndGet(-size);
                count.addAndGet(-1);
            }
            return deleted;
        }

        /**
         * Deletes the file with the oldest use time and returns its former size, or 0 when nothing
         * is tracked; count is left to the caller.
         */
        private long evict() {
            File leastFile = null;
            Long leastRecentUse = null;
            long freedSize = 0;
            if (lastUseTimes.isEmpty()) {

                return freedSize;
            }

            Set<Map.Entry<File, Long>> entries = lastUseTimes.entrySet();

            // Iterating a synchronized map requires holding its lock, or a concurrent put could
            // throw ConcurrentModificationException.
            synchronized (lastUseTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastFile == null) {
                        leastFile = entry.getKey();
                        leastRecentUse = entry.getValue();
                    } else {
                        Long lastValueUse = entry.getValue();
                        if (lastValueUse < leastRecentUse) {
                            leastFile = entry.getKey();
                            leastRecentUse = lastValueUse;
                        }
                    }
                }
            }

            freedSize = sizeOf(leastFile);

            if (leastFile.delete()) {
                lastUseTimes.remove(leastFile);
            }

            return freedSize;
        }

        long sizeOf(File value) {

            return value.length();
        }
    }
}
