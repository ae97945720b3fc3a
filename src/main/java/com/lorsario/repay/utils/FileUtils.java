package com.lorsario.repay.utils;

import com.lorsario.repay.app.PathConfig;

import java.io.File;

/**
 * Files in the app's directories on external storage, PathConfig.imageDir and PathConfig.cacheDir.
 */
public class FileUtils {

    /**
     * Creates both directories if missing. Needs the storage permission to succeed.
     */
    public static void createAppDir() {
        new File(PathConfig.imageDir).mkdirs();
        new File(PathConfig.cacheDir).mkdirs();
    }

    /**
     * The file fileName in the cache directory. The file itself is not created here.
     */
    public static File createCacheFile(String fileName) {
        return new File(PathConfig.cacheDir, fileName);
    }

    /**
     * The file fileName in the image directory. The file itself is not created here.
     */
    public static File createImageFile(String fileName) {
        return new File(PathConfig.imageDir, fileName);
    }
}
