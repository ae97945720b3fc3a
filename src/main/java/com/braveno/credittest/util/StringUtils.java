/*
 * Provides substring helpers that return an empty string instead of throwing, a check for usable
 * strings, and a phone-number normalizer built on those helpers. The normalizer strips a 5- or
 * 6-character lead in certain cases, removes dashes and spaces, then drops a leading 0086, +86 or
 * 00186.
 */
package com.braveno.credittest.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Any exception, including a null str or an out-of-range pos, is printed and yields "" instead
     * of propagating.
     */
    protected static String substringFrom(String str, int pos) {
        String value;
        try {
            value = str.substring(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * Example: substringRange("abc", 1, 5) asks for end index 6 past a length of 3, throws, and
     * returns "", so the callers' equals tests simply fail.
     */
    protected static String substringRange(String str, int pos, int length) {
        String value;
        try {
            value = str.substring(pos, pos + length);
        } catch (Exception ex) {
            ex.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * null, "" and "null" in any letter case all count as invalid.
     */
    public static boolean isValidString(String str) {
        boolean isValid = true;
        if ((null == str) || (TextUtils.isEmpty(str)) || (str.equalsIgnoreCase("null"))) {
            isValid = false;
        }
        return isValid;
    }

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    public static String normalizePhoneNumber(String trimTelNum) {
        // Null or empty input returns null, not "".
        if (trimTelNum == null || "".equals(trimTelNum)) {
            System.out.println("trimTelNum is null");
            return null;
        }
        // Unless the input is a plain 11-digit mobile number, drops the first 5 characters when
        // what follows begins with 0, 1, 400 or +86; otherwise tries the same at 6 for strings
        // longer than 8.
        boolean plainMobile = trimTelNum.length() == 11 && trimTelNum.startsWith("1")
                && TextUtils.isDigitsOnly(trimTelNum);
        // Trace "12345+8613800138000" (length 19): the 3 characters from index 5 are "+86", so the
        // first 5 are dropped, leaving "+8613800138000". The "+86" check below then removes the
        // prefix, giving "13800138000". A plain "13800138000" skips both prefix checks and comes
        // back unchanged.
        if (!plainMobile && (trimTelNum.length() > 7)
                && ((StringUtils.substringRange(trimTelNum, 5, 1).equals("0"))
                || (StringUtils.substringRange(trimTelNum, 5, 1).equals("1"))
                || (StringUtils.substringRange(trimTelNum, 5, 3).equals("400"))
                || (StringUtils.substringRange(trimTelNum, 5, 3).equals("+86")))) {
            trimTelNum = StringUtils.substringFrom(trimTelNum, 5);
        } else {
            if (!plainMobile && (trimTelNum.length() > 8)
                    && ((StringUtils.substringRange(trimTelNum, 6, 1).equals("0"))
                    || (StringUtils.substringRange(trimTelNum, 6, 1).equals("1"))
                    || (StringUtils.substringRange(trimTelNum, 6, 3).equals("400"))
                    || (StringUtils.substringRange(trimTelNum, 6, 3).equals("+86")))) {
                trimTelNum = StringUtils.substringFrom(trimTelNum, 6);
            }
        }
        trimTelNum = trimTelNum.replace("-", "");
        trimTelNum = trimTelNum.replace(" ", "");
        // The country-code checks run in a fixed order (0086, then +86, then 00186), and only the
        // first match is stripped. A string shorter than a prefix gets "" from substringRange and
        // is left as it is.
        String countryCode = StringUtils.substringRange(trimTelNum, 0, 4);
        if (countryCode.equals("0086")) {
            trimTelNum = StringUtils.substringFrom(trimTelNum, 4);
        } else {
            countryCode = StringUtils.substringRange(trimTelNum, 0, 3);
            if (countryCode.equals("+86")) {
                trimTelNum = StringUtils.substringFrom(trimTelNum, 3);
            } else {
                countryCode = StringUtils.substringRange(trimTelNum, 0, 5);
                if (countryCode.equals("00186")) {
                    trimTelNum = StringUtils.substringFrom(trimTelNum, 5);
                }
            }
        }
        return trimTelNum;
    }

}
