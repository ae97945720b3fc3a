package com.lorsario.repay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reformats the server's time strings. Timestamps come as "yyyy-MM-dd HH:mm:ss";
 * getMounthDayOfDate takes a date "yyyy-MM-dd" (a longer string starting with one is accepted
 * too). Each method throws ParseException when its input does not match.
 */
public class DateUtil {

    private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    private static String reformat(String time, String from, String to) throws ParseException {
        Date date = new SimpleDateFormat(from).parse(time);
        return new SimpleDateFormat(to).format(date);
    }

    /**
     * The time of day: "2018-05-06 14:30:00" gives "14:30".
     */
    public static String exchangeStringTime(String time) throws ParseException {
        return reformat(time, TIMESTAMP, "HH:mm");
    }

    /**
     * The date: "2018-05-06 14:30:00" gives "2018-05-06".
     */
    public static String getDay(String time) throws ParseException {
        return reformat(time, TIMESTAMP, "yyyy-MM-dd");
    }

    /**
     * Month and day: "2018-05-06 14:30:00" gives "05-06".
     */
    public static String getMounthDay(String time) throws ParseException {
        return reformat(time, TIMESTAMP, "MM-dd");
    }

    /**
     * Month and day of a date: "2018-05-06" gives "05-06".
     */
    public static String getMounthDayOfDate(String date) throws ParseException {
        return reformat(date, "yyyy-MM-dd", "MM-dd");
    }

    /**
     * Year and month: "2018-05-06 14:30:00" gives "2018-05".
     */
    public static String getYearMounth(String time) throws ParseException {
        return reformat(time, TIMESTAMP, "yyyy-MM");
    }
}
