/*
 * Holds shared storage paths: the image and cache directories on external storage, plus a cache
 * name built from the session phone.
 */
package com.lorsario.repay.app;

import android.os.Environment;

import com.lorsario.repay.common.UserSession;

import java.io.File;

public class PathConfig {
    /**
     * Computed once at class load, so it keeps whatever phone the session held then.
     */
    public static final String cacheDirName = UserSession.getInstance().getPhone()+"_cache";
    public static final String imageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "repay/image/";
    public static final String cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "repay/cache/";
}
