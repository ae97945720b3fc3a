package com.lorsario.repay.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorsario.repay.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the avatar and share images.
 */
public class ImageUtils {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes the image at filePath scaled down by a power of two until it fits 480x800, or null
     * if it cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_WIDTH || options.outHeight / sampleSize > MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Saves bitmap as JPEG at quality into the file at filePath, replacing it. Returns filePath,
     * or "" if writing failed.
     */
    public static String saveBitmap2File(Bitmap bitmap, String filePath, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * saveBitmap2File into the file fileName of the app's cache directory.
     */
    public static String saveBitmap2Cache(Bitmap bitmap, String fileName, int quality) {
        return saveBitmap2File(bitmap, FileUtils.createCacheFile(fileName).getPath(), quality);
    }
}
