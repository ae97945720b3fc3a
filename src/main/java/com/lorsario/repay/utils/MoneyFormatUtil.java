package com.lorsario.repay.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts the server's amounts, whole cents held as strings, to yuan text and back. The input
 * must be a number; an empty or non-numeric string throws NumberFormatException.
 */
public class MoneyFormatUtil {

    private static final String MARK = "¥";

    /**
     * Yuan with two decimals: "12345" gives "123.45", "5" gives "0.05".
     */
    public static String centToYuan(String cent) {
        return new BigDecimal(cent).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * centToYuan with the yuan sign in front: "12345" gives "¥123.45".
     */
    public static String centToYuanWithMark(String cent) {
        return MARK + centToYuan(cent);
    }

    /**
     * Whole yuan, rounded half up: "9900" gives "99".
     */
    public static String centToYuanInt(String cent) {
        return new BigDecimal(cent).movePointLeft(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * centToYuanInt with the yuan sign in front: "9900" gives "¥99".
     */
    public static String centToYuanWithMarkInt(String cent) {
        return MARK + centToYuanInt(cent);
    }

    /**
     * Whole cents of a yuan amount, rounded half up: "123.45" gives "12345".
     */
    public static String yuanToCentWithoutMark(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
