/*
 * Converts between epoch seconds, date strings and countdown text. Each call builds a fresh
 * SimpleDateFormat from the caller's pattern. getTime goes through getDateFromTimeString and maps
 * a parse failure to 0.
 */
package com.bririvan.yalebao.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** 秒转成时间字符串 */
    public static String intToString(int time, String pattern) {
        // Seconds are widened to long before the multiply, so inputs above about 2,147,483 (24.8
        // days) don't overflow int; e.g. 86400 gives 86400000 ms.
        return new SimpleDateFormat(pattern).format(new Date(time * 1000L));
    }

    /** 时间字符串转成秒，格式不对返回0 */
    public static int getTime(String date, String pattern) {
        Date d = getDateFromTimeString(date, pattern);
        return d == null ? 0 : (int) (d.getTime() / 1000);
    }

    /** 倒计时显示：mm:ss，超过一小时为HH:mm:ss */
    public static String getStringfromInt(int seconds) {
        // e.g. 3725 gives h=1, m=2, s=5, shown as 01:02:05; 125 gives 02:05.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /** 当前时间（秒） */
    public static int getNowTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static Date getDateFromTimeString(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** now在[start, end]之内 */
    public static boolean isInDate(Date now, Date start, Date end) {
        // Both ends are inclusive: now equal to start or to end returns true.
        return !now.before(start) && !now.after(end);
    }
}
