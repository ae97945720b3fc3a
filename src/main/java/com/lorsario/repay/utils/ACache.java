package com.lorsario.repay.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache under the app's cache directory. Each key is one file holding its expiry time
 * followed by the serialized value.
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    /**
     * Opens the cache kept in the folder cacheName of the context's cache directory.
     */
    public static ACache get(Context ctx, String cacheName) {
        return new ACache(new File(ctx.getCacheDir(), cacheName));
    }

    /**
     * Stores value under key for saveTime seconds. A failed write is only logged.
     */
    public void put(String key, Serializable value, int saveTime) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(bytes);
            objectOut.writeObject(value);
            objectOut.close();

            DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(cacheDir, key)));
            try {
                out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
                out.write(bytes.toByteArray());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value stored under key, or null when there is none, it has expired (the file is
     * then deleted) or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            byte[] data;
            long expiry;
            try {
                expiry = in.readLong();
                data = new byte[(int) file.length() - 8];
                in.readFully(data);
            } finally {
                in.close();
            }
            if (System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return objectIn.readObject();
            } finally {
                objectIn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
