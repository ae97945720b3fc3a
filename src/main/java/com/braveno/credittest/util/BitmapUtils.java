/*
 * Downscales, rotates and re-encodes images as JPEG files. compressImageFile first reads only the
 * bounds to pick a sample size, then decodes the reduced bitmap, rotates it by the EXIF angle
 * through rotateBitmap, and writes it with saveBitmap. saveBitmap lowers JPEG quality until the
 * data is about 100 KB or less, or quality runs out. compressImage runs the same path in place,
 * overwriting the original file.
 */
package com.braveno.credittest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * 角度旋转.
     *
     * @param sourceBitmap  原始bitmap
     */
    public static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotateDegree) {
        LogUtil.logDebug("BitmapUtil", "angle=" + rotateDegree);
        // Any multiple of 360, including 0 and negative multiples, returns the same bitmap without
        // recycling it.
        if (rotateDegree == 0 || rotateDegree % 360 == 0) {
            return sourceBitmap;
        }
        boolean needSwap = false;
        // Only exactly 90 and 270 swap the dimensions; for example, a 400x300 source becomes a
        // 300x400 output.
        if (rotateDegree == 90 || rotateDegree == 270) {
            needSwap = true;
        } else {
            needSwap = false;
        }
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        int outputWidth = needSwap ? sourceHeight : sourceWidth;
        int outputHeight = needSwap ? sourceWidth : sourceHeight;
        Bitmap outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, sourceBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Matrix matrix = new Matrix();
        // Centers the source in the output, then rotates about the output's center. For 400x300 at
        // 90 degrees, the source is shifted by (-50, 50) and turned around (150, 200).
        matrix.preTranslate((outputWidth - sourceWidth) / 2f, (outputHeight - sourceHeight) / 2f);
        matrix.postRotate(rotateDegree, outputBitmap.getWidth() / 2f, outputBitmap.getHeight() / 2);
        canvas.drawBitmap(sourceBitmap, matrix, null);
        // The source is recycled, so callers must not use it after a rotation; on the early return
        // it stays valid.
        sourceBitmap.recycle();
        return outputBitmap;
    }

    /**
     * Throws for a null, missing or directory path; otherwise it overwrites the original file with
     * the compressed result.
     */
    public static File compressImage(File originFile, int outputHeight, int outputWidth) throws Exception {
        if (originFile == null || !originFile.exists() || !originFile.isFile()) {
            throw new FileNotFoundException("file not exists or file is not a file,maybe a folder");
        }
        return compressImageFile(originFile.getPath(), originFile.getPath(), outputHeight, outputWidth);
    }

    public static File saveBitmap(String path, Bitmap bitmap) throws Exception {
        FileOutputStream fOut = null;
        File file;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first encode is at quality 80; the loop's first retry is at 90, then 80, 70 and
            // so on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int quality = 100;
            // Integer division in KB lets data up to 103,423 bytes pass, since that still counts
            // as 100.
            while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                // Retries go down to quality 0, and only then does this check end the loop,
                // keeping the last encoding even if it is still over the limit.
                if (quality < 10) {
                    break;
                }
                baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容
                quality -= 10;// 图片质量每次减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            ShellUtils.chmod("600", path);
            file = new File(path);
            // Directory and file creation failures are only logged; a real failure then surfaces
            // as an exception from the FileOutputStream below.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                try {
                    boolean bMkdir = file.getParentFile().mkdirs();
                    if (!bMkdir) {
                        LogUtil.logDebug("bitmapUtil:", "Create file path failed " + file.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (!file.exists()) {
                boolean bCreate = file.createNewFile();
                if (!bCreate) {
                    LogUtil.logDebug("bitmapUtil:", "Create file failed " + file.getPath());
                }

            }
            byte[] bytes = baos.toByteArray();
            fOut = new FileOutputStream(file);
            fOut.write(bytes);
            fOut.flush();
        } catch (OutOfMemoryError e) {
            throw new Exception("out of memory");
        } finally {
            if (fOut != null) {
                fOut.flush();
                fOut.close();
            }
        }
        System.gc();
        return file;
    }

    public static File compressImageFile(String imageSrcPath, String imageOutputPath, int outputHeight, int outputWidth) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();// 获取图片的相关参数在Options中
        // The bounds-only decode fills opts with width and height without allocating pixels, and
        // returns a null bitmap.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imageSrcPath, opts);
        // 获取图片的宽度
        int width = opts.outWidth;
        // 获取图片的高度
        int height = opts.outHeight;

        int widthRatio = 1;
        int heightRatio = 1;
        // Each side's ratio is rounded and the smaller one is used. For example, width 3000 and
        // height 4000 with limits 800 and 600 give round(3.75)=4 and round(6.67)=7, so the sample
        // size is 4.
        if (height > outputHeight || width > outputWidth) {
            heightRatio = Math.round((float) height / (float) outputHeight);
            widthRatio = Math.round((float) width / (float) outputWidth);
        }
        int ratio = 1;
        if (heightRatio < widthRatio) {
            ratio = heightRatio;
        } else {
            ratio = widthRatio;
        }
        // A ratio rounds to 0 when one side is far under its limit. For example, height 200
        // against 600 gives round(0.33)=0, so the minimum is raised to 1.
        if (ratio <= 0) {
            ratio = 1;
        }
        opts.inSampleSize = ratio;// 缩小的比例
        opts.inJustDecodeBounds = false;// 将该值变为true将不在为图片分配内存
        // The second decode allocates the sampled bitmap; null means the file could not be
        // decoded, and the method then returns null instead of throwing.
        bitmap = BitmapFactory.decodeFile(imageSrcPath, opts);
        // 此时返回的bitmap为缩小后的图片
        if (bitmap == null) {
            return null;
        }
        // The decoded bitmap is turned by the angle ExifOrientation reports for the source, before
        // it is saved.
        int orientation = ExifOrientation.getImageRotation(imageSrcPath);
        Bitmap outBitmap = rotateBitmap(bitmap, orientation);
        return saveBitmap(imageOutputPath, outBitmap);
    }

}
