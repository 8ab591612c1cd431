// Stand-in for the com.nx.commonlibrary library: sizes and cleaning of the app's internal and external cache folders.
package com.nx.commonlibrary.Utils;

import android.content.Context;

import java.io.File;

public class CacheManager {

    /** Bytes under context.getCacheDir(), counted recursively. */
    public static long getInternalCacheSize(Context context) {
        return sizeOf(context.getCacheDir());
    }

    /** Bytes under context.getExternalCacheDir() (0 when there is none). */
    public static long getExternalCacheSize(Context context) {
        return sizeOf(context.getExternalCacheDir());
    }

    /** Deletes the contents of the internal cache folder. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Deletes the contents of the external cache folder. */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
