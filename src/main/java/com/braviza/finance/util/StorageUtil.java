/*
 * Builds app directories under external storage when it is mounted, otherwise under the app's
 * files directory, and creates them on demand.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /**
     * Powers of two, with LEVEL_3 = 256 + 512 = 768 holding both the LEVEL_1 and LEVEL_2 bits.
     */
    public static int LEVEL_0 = 0;
    public static int LEVEL_1 = (1 << 8);
    public static int LEVEL_2 = (1 << 9);
    public static int LEVEL_3 = (LEVEL_1 + LEVEL_2);
    public static int LEVEL_4 = (1 << 10);

    public static String getCacheDir(final Context context) {
        // Resolves to the storage root, then the package name, then cache, returned without a
        // trailing separator.
        final String path = getStorageRoot(context) + "/" + context.getPackageName() + "/cache";
        final File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return path;
    }

    /**
     * 下载和上传文件所在的目录，以分隔符结尾
     */
    public static String getFileDirPath(final Context context) {
        final File dir = new File(getStorageRoot(context) + "/" + context.getPackageName() + "/files");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.getPath() + "/";
    }

    private static String getStorageRoot(final Context context) {
        // Uses external storage only while it is mounted; otherwise falls back to the app's own
        // files directory, which it can write.
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ? Environment
                .getExternalStorageDirectory().getPath() : context.getFilesDir().getPath();
    }
}
