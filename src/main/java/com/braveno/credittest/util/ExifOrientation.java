/*
 * Reads the EXIF orientation tag of the image file at the given path and turns it into a rotation
 * angle in degrees (0, 90, 180 or 270) for callers to apply to the image.
 */
package com.braveno.credittest.util;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifOrientation {
    public static int getImageRotation(String mCurrentPhotoPath) {
        int mAngle = 0;
        ExifInterface mExif = null;
        try {
            // If the file cannot be read, the exception is only printed and mExif stays null, so
            // the method falls through and returns 0.
            mExif = new ExifInterface(mCurrentPhotoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mExif != null) {
            int Orientation = mExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (Orientation != -1) {
                // Only the three pure rotations map to an angle; a missing tag (-1), normal
                // orientation and the flipped or transposed values all leave mAngle at 0.
                switch(Orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        mAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        mAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        mAngle = 270;
                        break;
                }
            }
        }
        return mAngle;
    }
}
