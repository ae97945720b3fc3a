package com.lorsario.repay.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 18-character resident identity card number: area code, birth date (year 18xx to 20xx, valid
     * month and day-of-month range), sequence number and a check character 0-9 or X. The check
     * character itself is not verified.
     */
    private static final Pattern IDENTITY_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    public static boolean isMobilPhone(String phone) {
        return MOBILE_PHONE.matcher(phone).matches();
    }

    public static boolean isIdentityCardNum(String idNumber) {
        return IDENTITY_CARD.matcher(idNumber).matches();
    }
}
