package com.lorsario.repay.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * The MD5 digest of the UTF-8 bytes of data. A missing MD5 provider is reported as an
     * IOException.
     */
    public static byte[] encryptMD5(String data) throws IOException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return md5.digest(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Upper-case hex, two digits per byte.
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            String digits = Integer.toHexString(b & 0xFF);
            if (digits.length() == 1) {
                hex.append('0');
            }
            hex.append(digits.toUpperCase());
        }
        return hex.toString();
    }
}
