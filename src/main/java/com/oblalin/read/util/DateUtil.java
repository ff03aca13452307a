/*
 * Static helpers that turn epoch milliseconds into display strings through SimpleDateFormat
 * patterns, and reformat or parse date strings. They also phrase a reading duration in seconds
 * through Android string resources and compare stored "yyyy-MM-dd HH:mm:ss" timestamps with the
 * current time. Every method creates its own SimpleDateFormat, so no formatter instance is shared
 * between calls. Formatting uses the device's default locale and time zone.
 */
package com.oblalin.read.util;

import android.content.Context;

import com.oblalin.read.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * The constant FORMAT.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The constant FORMAT_MM_DD.
     */
    public static final String FORMAT_MM_DD = "MM-dd";
    /**
     * The constant FORMAT_YY_MM_DD.
     */
    public static final String FORMAT_YY_MM_DD = "yyyy-MM-dd";
    /**
     * The constant YYYY_MM_DD.
     */
    public static final String YYYY_MM_DD= "yyyy-MM-dd";
    /**
     * The constant NEWS_DATE_FORMAT.
     */
    private static final String NEWS_DATE_FORMAT = "yyyy年MM月dd发布";

    /**
     * The constant ACTIVITY_DATE_FORMAT.
     */
    public static final String ACTIVITY_DATE_FORMAT = "MM月dd日";

    /**
     * The constant MM_dd__HH_mm_ss.
     */
    public static final String MM_dd__HH_mm_ss = "MM月dd日  HH:mm:ss";

    /**
     * The constant STANDARD_DATE_FORMAT.
     */
    private static final String STANDARD_DATE_FORMAT = "yyyy/MM/dd";

    /**
     * The constant STANDARD_DATE_FORMAT2.
     */
    public static final String STANDARD_DATE_FORMAT2 = "yyyy年MM月dd日";

    /**
     * The constant SIMPLE_DATE_FORMAT.
     */
    private static final String SIMPLE_DATE_FORMAT = "MM/dd";

    public static final String YYYYMMDD = "yyyyMMdd";

    /**
     * This counts seconds (86400). isMoreThanOneDay divides a millisecond difference by it and
     * then by 1000.
     */
    private static final int daySec = 24 * 60 * 60;

    private static final int hourSec = 60 * 60;

    private static final int minuteSec = 60;



    /**
     * Unlike the seconds-based constants above, this one is in milliseconds (60000).
     */
    public static final long INTERVAL_ONE_MINUTE = 60 * 1000;

    /**
     * 时间（毫秒数）转换为 时间（24小时）
     */
    public static String getCurrentTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 时间（毫秒数）转换为 时间
     */
    public static String getNewsCurrentTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NEWS_DATE_FORMAT);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 时间（毫秒数）转换为 时间（MM月dd日）
     */
    public static String getActivityCurrentTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ACTIVITY_DATE_FORMAT);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 时间（毫秒数）转换为 时间（yyyy/MM/dd）
     */
    public static String getStandardCurrentTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(STANDARD_DATE_FORMAT);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取特殊的时间(当前年没有年,其他显示年)
     */
    public static String getSpecialTime(long time) {
        // The year test relies on the pattern starting with four year digits. The first four
        // characters of each formatted string are the year, and index 5 is just past the 年
        // character.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(STANDARD_DATE_FORMAT2);
        String agoTime = simpleDateFormat.format(new Date(time));
        String currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String agoYear = agoTime.substring(0, 4);
        String currentYear = currentTime.substring(0, 4);
        if (agoYear.equals(currentYear)) {
            // In the same year, the "yyyy年" prefix is dropped, leaving only MM月dd日.
            return agoTime.substring(5, agoTime.length());
        } else {
            return agoTime;
        }
    }


    /**
     * 时间（毫秒数）转换为 时间（MM/dd)
     */
    public static String getSimpleCurrentTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SIMPLE_DATE_FORMAT);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }


    public static String dateToStr(Date date) {
        //yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        return sdf.format(date);
    }

    /**
     * long型日期转换成字符串
     */
    public static String format(long time, String format) {
        // The pattern is supplied by the caller. An invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }


    /**
     * If time does not match oldFormat, the input string is returned unchanged. Callers cannot
     * tell a failed conversion from a successful one by the result alone.
     */
    public static String format(String time, String oldFormat, String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
        try {
            Date parse = sdf.parse(time);
            sdf = new SimpleDateFormat(newFormat);
            time = sdf.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 获取今日已阅读时长的文案
     * @param restTime    时长 时间单位：秒
     */
    public static String getPeriod(Context context, long restTime) {
        // Hours are taken modulo a day, so 24 hours or more wrap around. For example, 90061 %
        // 86400 = 3661 gives hour 1, 90061 % 3600 = 61 gives minute 1, and 90061 % 60 = 1 gives
        // second 1. That produces the hour-and-minute text, and the second is not shown.
        int hour = (int) Math.floor(restTime % daySec / hourSec);
        int minute = (int) Math.floor(restTime % hourSec / minuteSec);
        int second = (int) (restTime % minuteSec);
        if (hour > 0) {
            // Once hours are shown, the seconds are ignored. A zero minute picks the hour-only
            // text.
            return minute == 0 ? context.getString(R.string.today_already_read_hour, hour) : context.getString(R.string.today_already_read_hour_min, hour, minute);
        } else if (minute > 0) {
            return context.getString(R.string.today_already_read_min, minute);
        } else if (second> 0) {
            return context.getString(R.string.today_already_read_sec, second);
        } else {
            // Zero reaches this branch. So does any negative input, because Java's remainder keeps
            // the sign and every part ends up at or below zero.
            return context.getString(R.string.today_already_read_zero);
        }
    }



    public static String date(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_DD);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String dateyyyyMMdd(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYYMMDD);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null when strDate does not match FORMAT, so callers must check for null before use.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat longFormat = new SimpleDateFormat(FORMAT);

        Date d = null;
        try {
            d = longFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 距今已超过一天返回 OK，时间在未来返回 INVALID，否则返回 FAILED
     */
    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int INVALID = -1;
    /**
     * The existing comment's "more than one day" means at least 86,400,000 ms. A time exactly 24
     * hours old gives 86400000 / 86400 / 1000 = 1, which is OK. One second less gives 86399000 /
     * 86400 = 999, then 999 / 1000 = 0, which is FAILED.
     */
    public static int isMoreThanOneDay(String str) {
        int result = FAILED;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT);
        try {
            Date date = simpleDateFormat.parse(str);
            // The current time is formatted and re-parsed to drop its milliseconds, so both sides
            // have whole-second precision.
            Date currentDate = simpleDateFormat.parse(getCurrentTime(System.currentTimeMillis()));
            if (date.getTime() > currentDate.getTime()) {
                result = INVALID;
            } else if ((currentDate.getTime() - date.getTime()) / daySec / 1000 >= 1) {
                result = OK;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable str also ends up here as FAILED, the same as a time less than a day old.
        // An exactly equal time does too.
        return result;
    }

    /**
     * 计算活跃停留时间
     * @return 秒
     */
    public static long computeStayTime(long startTime) {
        // Both instants are truncated to whole seconds before subtracting. For example, a start at
        // s + 0.9 seconds and now at s + 1.1 seconds gives 1 second, although only 200 ms passed.
        // A startTime in the future gives a negative result.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT);
        try {
            Date startDate = df.parse(getCurrentTime(startTime));
            Date endDate = df.parse(getCurrentTime(System.currentTimeMillis()));
            long diff = endDate.getTime() - startDate.getTime();
            long diffSeconds = diff / (1000);
            return diffSeconds;
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the method reports zero seconds instead of propagating the error.
            return 0;
        }

    }



}
