/*
 * Date and time helpers that format and parse in the time zone taken from UserManager and read the
 * current time from TrueTime instead of System.currentTimeMillis. Most conversions go through
 * getFormat, which hands out shared DateFormat instances for common patterns and a fresh one
 * otherwise, then stamps the user zone on it. Clock-of-day helpers build a full timestamp by
 * prefixing today's date in that zone, then parse it back. The day-start, week-start, weekday,
 * day-of-month and date-trimming helpers use the device's default zone instead.
 */
package com.ellerix.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.R;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.ntp.TrueTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final long CONSTANT_SECOND_MS = 1000;

    public static final long CONSTANT_MINUTE_MS = 60 * 1000;

    public static final long CONSTANT_HOUR_MS = 60 * 60 * 1000;

    public static final String YMD2 = "yyyy.MM.dd";

    public static final String YMD = "yyyy-MM-dd";

    public static final String YMD_CN = "yyyy年MM月dd日";

    public static final String YMD_HM = "yyyy-MM-dd HH:mm";

    public static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    public static final String HMS = "HH:mm:ss";

    public static final String HM = "HH:mm";

    public static final String HM_CN = "HH小时mm分钟";

    public static final String M_CN = "mm分钟";

    public static final String D_HM = "dd HH mm";

    public static final String MD = "MM-dd";

    public static final String MD_CN = "M月d日";

    public static final String YM = "yyyy-MM";

    /**
     * These shared instances are built with the device's default locale. getFormat resets their
     * time zone on every call, so the zone they carry is whatever the last caller set.
     */
    public static final DateFormat YM_FORMAT = new SimpleDateFormat(YM);

    public static final DateFormat YMD_FORMAT = new SimpleDateFormat(YMD);

    public static final DateFormat YMD_HMS_FORMAT = new SimpleDateFormat(YMD_HMS);

    public static final DateFormat YMD_HM_FORMAT = new SimpleDateFormat(YMD_HM);

    public static final DateFormat D_HM_FORMAT = new SimpleDateFormat(D_HM);

    public static final DateFormat HM_FORMAT = new SimpleDateFormat(HM);

    public static final DateFormat MD_FORMAT = new SimpleDateFormat(MD);


    public static String getFormatDay(long millis) {
        Date date = new Date(millis);
        return getFormat(YMD).format(date);
    }

    /**
     * HH 是0~23小时,hh是1~12小时
     */
    public static String getFormatDate(long millis) {
        Date date = new Date(millis);
        return getFormat(YMD_HMS).format(date);
    }


    /**
     * Known patterns return the same shared object on every call, and any other pattern gets a new
     * SimpleDateFormat. Either way, the zone ID is read from UserManager each time, so a changed
     * user zone takes effect on the next call. An unrecognised zone ID resolves to GMT under
     * TimeZone.getTimeZone.
     */
    public static DateFormat getFormat(String pattern) {
        DateFormat format;
        switch (pattern) {
            case YM:
                format = YM_FORMAT;
                break;
            case YMD:
                format = YMD_FORMAT;
                break;
            case YMD_HMS:
                format = YMD_HMS_FORMAT;
                break;
            case YMD_HM:
                format = YMD_HM_FORMAT;
                break;
            case D_HM:
                format = D_HM_FORMAT;
                break;
            case HM:
                format = HM_FORMAT;
                break;
            case MD:
                format = MD_FORMAT;
                break;
            default:
                format = new SimpleDateFormat(pattern);
                break;
        }
        format.setTimeZone(TimeZone.getTimeZone(UserManager.getInstance().getTimeZone()));
        return format;
    }

    public static long getTimeNow() {
        return TrueTime.getTimeNow();
    }

    public static String date2Str(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        DateFormat format = getFormat(pattern);
        return format.format(date);
    }

    public static String long2Str(long millis, String pattern) {
        return date2Str(new Date(millis), pattern);
    }

    /**
     * Formats the current TrueTime instant, not the device clock.
     */
    public static String long2Str(String pattern) {
        return long2Str(getTimeNow(), pattern);
    }

    /**
     * A parse failure yields the epoch, because str2Long returns 0.
     */
    public static Date str2date(String str, String pattern) {
        return new Date(str2Long(str, pattern));
    }

    /**
     * Returns 0 when parsing fails, so callers cannot tell the epoch from bad input.
     * DateFormat.parse(String) ignores any trailing text after a valid match.
     */
    public static long str2Long(String s, String pattern) {
        DateFormat format = getFormat(pattern);
        long time = 0L;
        try {
            time = format.parse(s).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Turns a clock time into today's instant in the user zone: "08:30" becomes "<today> 08:30:00"
     * and is parsed with YMD_HMS. The input must be HH:mm, because seconds are always appended.
     */
    public static long hhmm2Long(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String ymd = long2Str(YMD);
        return str2Long(ymd + " " + time + ":00", YMD_HMS);
    }

    /**
     * Zero-pads both parts to two digits, so (9, 5) gives "09:05"; values of 100 or more are not
     * truncated.
     */
    public static String buildTimeStr(int hour, int minute) {
        String str = "";
        str += hour < 10 ? "0" : "";
        str += String.valueOf(hour) + ":";
        str += minute < 10 ? "0" : "";
        str += String.valueOf(minute);
        return str;
    }

    /**
     * Reads the colon-separated parts from the last one, which counts as minutes: "01:30" gives
     * 30*60 + 1*3600 = 5400 seconds. An empty part neither adds anything nor advances the factor.
     * A non-numeric part adds nothing but still advances it. A null argument throws at split.
     */
    public static long Hm2Duration(String time) {

        String[] temp = time.split(":");
        long totalSec = 0;
        if (temp != null) {
            int fator = 60;
            for (int i = temp.length - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(temp[i])) {
                    try {
                        totalSec = totalSec + fator * (Integer.parseInt(temp[i]));
                    } catch (Exception e) {
                    }
                    fator = 60 * fator;
                }

            }
        }

        MyLog.infoDefault("time:" + time + "    totalSec:" + totalSec);
        return totalSec;

    }

    /**
     * Seconds of a "d H m" duration (D_HM): the numbers in it count, from the last, as minutes,
     * hours and days. Example: "1天2小时30分钟" gives 95400; null or no number gives 0.
     */
    public static long dHm2s(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Splitting on runs of non-digits leaves an empty first item when the text starts with a
        // non-digit; the loop skips that item.
        String[] numbers = time.trim().split("\\D+");
        long[] factors = {60, 60 * 60, 60 * 60 * 24};
        long totalSec = 0;
        // Only the last three numbers are used; earlier ones are dropped once f passes the days
        // factor.
        for (int i = numbers.length - 1, f = 0; i >= 0 && f < factors.length; i--) {
            if (!numbers[i].isEmpty()) {
                totalSec += factors[f++] * Long.parseLong(numbers[i]);
            }
        }
        return totalSec;
    }

    /**
     * Returns the seconds from clock time t1 to t2, both in HH:mm. When t1 sorts after t2 as text
     * (e.g. "23:00" to "01:00"), t2 is placed on the next day, giving 7200. The string comparison
     * orders times correctly only when they are zero-padded. Equal times give 0.
     */
    public static int getDifferSS(String t1, String t2) throws Exception {
        String ymd = long2Str(YMD);
        String t1_ = ymd + " " + t1 + ":00";
        long ll_t1 = str2Long(t1_, YMD_HMS);
        String t2_ = "";
        if (t1.compareTo(t2) > 0) {
            // Tomorrow is taken as now plus 24 hours, formatted in the user zone.
            String ymd2 = long2Str(getTimeNow() + 60 * 60 * 24 * 1000, YMD);
            t2_ = ymd2 + " " + t2 + ":00";
        } else {
            t2_ = ymd + " " + t2 + ":00";
        }
        long ll_t2 = str2Long(t2_, YMD_HMS);

        return (int) ((ll_t2 - ll_t1) / CONSTANT_SECOND_MS);
    }

    /**
     * Shifts an HH:mm time by def_long milliseconds and wraps past midnight: ("23:30", 3600000)
     * gives "00:30", and a negative offset moves the time back. Unparsable input is returned
     * unchanged.
     */
    public static String defHHmm(String hhmm, long def_long) {
        String new_hhmm = "";

        DateFormat df = getFormat(YMD_HM);
        try {
            Date startDate = df.parse(long2Str(YMD) + " " + hhmm);
            startDate.setTime(startDate.getTime() + def_long);
            new_hhmm = date2Str(startDate, HM);
        } catch (ParseException e) {
            MyLog.debug("ParseException" + "=" + e.getMessage());
            e.printStackTrace();
            new_hhmm = hhmm;
        }
        return new_hhmm;
    }

    /**
     * Rounds down to whole minutes: 5400000 gives "1 小时30 分钟", anything under a minute gives "< 1
     * 分钟", and seconds are never shown.
     */
    public static String getGapTime(long milliseconds) {
        long hour = milliseconds / (1000 * 60 * 60);
        long remain = milliseconds - (1000 * 60 * 60) * hour;
        long min = remain / (60 * 1000);

        StringBuilder stringBuilder = new StringBuilder();
        if (hour == 0) {
            if (min == 0) {
                stringBuilder.append("< 1 分钟");
            } else {
                stringBuilder.append(min).append(" 分钟");
            }
        } else {
            if (min == 0) {
                stringBuilder.append(hour).append(" 小时");
            } else {
                stringBuilder.append(hour).append(" 小时").append(min).append(" 分钟");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Formats whole seconds as h:m:s without zero padding, so 3725000 gives "1:2:5". The
     * comparisons are strict: exactly 3600000 takes the minutes branch and gives "60:0", and
     * exactly 60000 gives "60".
     */
    public static String milliseconds2String(long milliseconds) {
        StringBuilder stringBuilder = new StringBuilder();
        milliseconds = milliseconds / CONSTANT_SECOND_MS;
        if (milliseconds > 3600) {
            stringBuilder.append(milliseconds / 3600 + ":");
            milliseconds = milliseconds % 3600;
            stringBuilder.append(milliseconds / 60 + ":");
            stringBuilder.append(milliseconds % 60);
        } else if (milliseconds > 60) {
            stringBuilder.append(milliseconds / 60 + ":");
            stringBuilder.append(milliseconds % 60);
        } else {
            stringBuilder.append(milliseconds);
        }

        return stringBuilder.toString();
    }

    /**
     * 0 已过期, 1 即将过期, 2 未过期
     */
    public static int getExpiredStatus(String eTime) {
        // 72 hours is 259200000 ms, which still fits in an int before widening to long.
        long APP_AUTO_UNSIGNED_TIME = 1000 * 60 * 60 * 72;//即将过期提醒  72小时

        // An unparsable eTime parses to 0, so it always counts as expired.
        long set_etime = TimeUtils.str2Long(eTime, TimeUtils.YMD_HMS);
        long now_time = TimeUtils.getTimeNow();

        long unsigned_time = set_etime - now_time;
        if (unsigned_time > 0) {
            if (unsigned_time > APP_AUTO_UNSIGNED_TIME) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Uses the same thresholds as the one-argument form, except that a past end time with
     * state_code 2 still reports 2.
     */
    public static int getExpiredStatus(String eTime, int state_code) {
        long APP_AUTO_UNSIGNED_TIME = 1000 * 60 * 60 * 72;//即将过期提醒  72小时

        long set_etime = TimeUtils.str2Long(eTime, TimeUtils.YMD_HMS);
        long now_time = TimeUtils.getTimeNow();

        long unsigned_time = set_etime - now_time;
        if (unsigned_time > 0) {
            if (unsigned_time > APP_AUTO_UNSIGNED_TIME) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if (state_code == 2) {
                return 2;
            } else {
                return 0;
            }
        }
    }


    public static boolean isInChinaTimeZone() {
        String timeId = TimeZone.getDefault().getID();
        // ZONE_OFFSET is the raw offset without daylight time, converted from ms to whole hours;
        // both the ID and the hour count must match one of the two listed zones.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int offset = cal.get(Calendar.ZONE_OFFSET);
        offset = offset / 60 / 60 / 1000;
        return (offset == 8 && timeId.equals("Asia/Shanghai")) || (offset == 6 && timeId.equals("Asia/Urumqi"));
    }


    /**
     * Returns the midpoint instant between two HH:mm times on today's date in the user zone, so
     * "08:00" and "10:00" give today's 09:00. If to is earlier than from, the midpoint lands
     * before from. Any parse failure returns 0.
     */
    public static long middleHHmm(String from, String to) {
        DateFormat sdf = getFormat(YMD_HM);
        try {
            String ymd = long2Str(YMD);
            Date fromDate = sdf.parse(ymd + " " + from);
            Date toDate = sdf.parse(ymd + " " + to);

            long middle = toDate.getTime() - fromDate.getTime();
            middle = middle / 2;
            middle = fromDate.getTime() + middle;
            return middle;
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Keeps only the date part. Both formats use the device's default zone, so the day is not
     * shifted. Returns "" on bad input.
     */
    public static String yMDHMS2YMD(String ymdhms) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YMD_HMS);
        try {
            Date date = simpleDateFormat.parse(ymdhms);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(YMD);
            String ymd = simpleDateFormat1.format(date);
            return ymd;
        } catch (
                ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns midnight of the instant's day in the device default zone, not the user zone that
     * getFormat uses.
     */
    public static long getStartTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    public static String getWeekZH(long day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        // Sunday is the default, so any DAY_OF_WEEK value not listed below maps to it.
        int result = R.string.set_screen_time_sun;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                result = R.string.set_screen_time_mon;
                break;
            case Calendar.TUESDAY:
                result = R.string.set_screen_time_tue;
                break;
            case Calendar.WEDNESDAY:
                result = R.string.set_screen_time_wed;
                break;
            case Calendar.THURSDAY:
                result = R.string.set_screen_time_thu;
                break;
            case Calendar.FRIDAY:
                result = R.string.set_screen_time_fri;
                break;
            case Calendar.SATURDAY:
                result = R.string.set_screen_time_sat;
                break;
        }
        return CommonBaseApplication.sInstance.getString(result);
    }

    public static long getStartMonTimeOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        // The first day must be set before DAY_OF_WEEK is changed: with Monday first, a Sunday
        // instant moves back six days to the preceding Monday instead of forward one.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getScreenshotDate(long date) {
        // Compares YMD_CN strings formatted in the user zone; yesterday is taken as now minus 24
        // hours.
        String ymd = long2Str(date, YMD_CN);

        String todayYmd = long2Str(YMD_CN);

        if (todayYmd.equals(ymd)) {
            return "今天";
        } else if (long2Str(getTimeNow() - 60 * 60 * 24 * 1000, YMD_CN).equals(ymd)) {
            return "昨天";
        }
        return ymd;
    }

    /**
     * Returns the day of month in the device zone, padded to two digits, so 5 gives "05".
     */
    public static String getDayString(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day > 9) {
            return String.valueOf(day);
        }
        return String.valueOf("0" + day);
    }

    public static boolean isUsedBaidu(Activity activity) {
        return false;
    }
}
