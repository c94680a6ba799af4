/*
 * Adds one second to a timestamp, builds a countdown string from two timestamps, and normalizes
 * date separators, all in the pattern yyyy-MM-dd HH:mm:ss. Parsing uses one shared static
 * SimpleDateFormat; on a parse failure a method prints the stack trace and returns its fallback
 * string.
 */
package com.zenvafen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
    /**
     * SimpleDateFormat holds mutable parsing state, so every method here shares that state; it
     * uses the default time zone.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * <b>function:</b>获取一秒钟以后的时间
     */
    public static String getDateAddOneSecond(String time) {
        // Null, empty or unparsable input all return "". A time ending in 23:59:59 becomes
        // 00:00:00, with Calendar carrying the change into day, month and year.
        String oneSecondLaterTimeString = "";
        if (time != null && !time.equals("")) {
            try {
                Date date = format.parse(time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.SECOND, 1);
                date = cal.getTime();
                oneSecondLaterTimeString = format.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return oneSecondLaterTimeString;
    }

    /**
     * <b>function:</b>给定两个时间，算出剩余的倒计时时间
     */
    public static String getRemainTime(String startTime, String endTime) {
        // Stays "0" when either input is missing or unparsable, or when the end is not after the
        // start.
        String remainTimeString = "0";
        long msecOfDay = 24 * 60 * 60 * 1000;
        long msecOfHour = 60 * 60 * 1000;
        long msecOfMinute = 60 * 1000;
        long msecOfSecond = 1000;

        if (startTime != null && !startTime.equals("")) {
            if (endTime != null && !endTime.equals("")) {
                try {
                    long remainTime = format.parse(endTime).getTime() - format.parse(startTime).getTime();

                    if (remainTime > 0) {
                        // 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second, giving
                        // "1天1:1:1". The fields are not zero-padded, so five seconds shows as "5".
                        long remainDay = remainTime / msecOfDay;//剩余天数
                        long remainHour = (remainTime % msecOfDay) / msecOfHour;//剩余小时数
                        long remainMinute = ((remainTime % msecOfDay) % msecOfHour) / msecOfMinute;//剩余分钟数
                        long remainSecond = (((remainTime % msecOfDay) % msecOfHour) % msecOfMinute) / msecOfSecond;//剩余秒数
                        if (remainDay > 0) {
                            remainTimeString = remainDay + "天" + remainHour + ":" + remainMinute + ":" + remainSecond;
                        } else {
                            remainTimeString = remainHour + ":" + remainMinute + ":" + remainSecond;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return remainTimeString;
    }

    /**
     * <b>function:</b>将日期分隔符统一为-，并将一位数的月份补0
     */
    public static String formatDateType(String time) {
        String changedDateTime = "";
        if (time != null && !time.equals("")) {
            changedDateTime = time;
            if (changedDateTime.contains("/")) {
                changedDateTime = changedDateTime.replace("/", "-");
            }

            // A gap of 2 between the last and first dash means a one-character middle part, which
            // gets a leading zero. "YYYY/3/15" becomes "YYYY-03-15", but a one-digit day stays
            // unpadded. With no dash or a single dash both indexes are equal, and the string
            // passes through unchanged.
            if (changedDateTime.lastIndexOf("-") - changedDateTime.indexOf("-") == 2) {
                String head = changedDateTime.substring(0, changedDateTime.indexOf("-") + 1);
                String tail = changedDateTime.substring(changedDateTime.indexOf("-") + 1, changedDateTime.length());
                tail = "0" + tail;
                changedDateTime = head + tail;
            }
        }

        return changedDateTime;
    }
}
