/*
 * Formats timestamps for display, for example for message lists. dayBucket sorts a date into
 * today, yesterday or another day; formatRelativeTime then picks a clock time, a "yesterday"
 * string, a weekday name or a date pattern that depends on the locale, and can append a clock
 * time. formatClock follows the system 12/24-hour setting, and isTimeGap decides whether two times
 * are far enough apart to need separate timestamps.
 */
package app.media.util;

import android.content.ContentResolver;
import android.provider.Settings;

import com.dorravel.tumi.R;

import app.base.TumiAppHolder;

import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    public static String formatDate(Date date, String format) {
        // Uses the default locale and a new formatter on each call, so no formatter is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatRelative(long sentTime) {
        return formatRelativeTime(sentTime, true);
    }

    public static String formatDateOnly(long sentTime) {
        return formatRelativeTime(sentTime, false);
    }

    public static String formatRelativeTime(long sentTime, boolean showClock) {
        // Zero and negative timestamps give "" rather than a date near the epoch.
        if (sentTime <= 0) {
            return "";
        }
        String text = null;
        Date date = new Date(sentTime);
        int dayBucket = dayBucket(date);
        long now = System.currentTimeMillis();
        Calendar nowCal = Calendar.getInstance();
        Calendar tCal = Calendar.getInstance();
        tCal.setTimeInMillis(sentTime);
        nowCal.setTimeInMillis(now);
        int tMonth = tCal.get(Calendar.MONTH);
        int tYear = tCal.get(Calendar.YEAR);
        // WEEK_OF_MONTH depends on the locale's first day of the week, so where the weekday-name
        // case begins depends on the locale.
        int tWeek = tCal.get(Calendar.WEEK_OF_MONTH);
        int nMonth = nowCal.get(Calendar.MONTH);
        int nYear = nowCal.get(Calendar.YEAR);
        int nWeek = nowCal.get(Calendar.WEEK_OF_MONTH);
        switch (dayBucket) {
            case 15: // yesterday
                text = StringUtils.getString(R.string.rc_yesterday_format);
                if (showClock) {
                    text += " " + formatClock(sentTime);
                }
                break;
            case 6: // today
                text = formatClock(sentTime);
                break;
            case 2014: // any other day
                // Because dayBucket returns only the three handled values, text is always set for
                // a positive timestamp. Dates after today also land here.
                if (tYear == nYear) {
                    if (tMonth == nMonth && tWeek == nWeek) {
                        text = weekdayName(tCal.get(Calendar.DAY_OF_WEEK));
                    } else {
                        // Any device locale whose country is not "CN" gets numeric dates; for
                        // example, 3 March becomes "3/3", or "3/3/23" in another year.
                        if (!TumiAppHolder.getApp().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                            text = formatDate(date, "M/d");
                        } else {
                            String format = "M" + StringUtils.getString(R.string.rc_month_format) + "d" + StringUtils.getString(R.string.rc_day_format);
                            text = formatDate(date, format);
                        }
                    }
                } else {
                    if (!TumiAppHolder.getApp().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                        text = formatDate(date, "M/d/yy");
                    } else {
                        String format = "yyyy" + StringUtils.getString(R.string.rc_year_format) + "M" + StringUtils.getString(R.string.rc_month_format) + "d" + StringUtils.getString(R.string.rc_day_format);
                        text = formatDate(date, format);
                    }
                }
                // Reached from both the same-year and other-year cases, so the clock is added
                // after whichever date text was chosen.
                if (showClock) {
                    text = text + " " + formatClock(sentTime);
                }
                break;
        }
        return text;
    }

    public static String formatClock(long sentTime) {
        if (sentTime <= 0) {
            return "";
        }
        String result = null;
        Date date = new Date(sentTime);
        // In 24-hour mode, 13:05 shows as "13:05".
        if (is24HourClock()) {
            result = formatDate(date, "HH:mm");
        } else {
            String am;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sentTime);
            // Calendar.HOUR runs from 0 to 11, so midnight and noon both read 0 and are shown as
            // 12 below.
            int hour = cal.get(Calendar.HOUR);
            int minute = cal.get(Calendar.MINUTE);
            if (cal.get(Calendar.AM_PM) == 0) {
                if (hour == 0 && hour < 6) {
                    hour = 12;
                }
                am = StringUtils.getString(R.string.rc_morning_format);
            } else {
                if (hour == 0) {
                    am = StringUtils.getString(R.string.rc_noon_format);
                    hour = 12;
                } else {
                    am = StringUtils.getString(R.string.rc_noon_format);
                }
            }

            // The minute is padded to two digits: 5 becomes "05", so 13:05 gives "1:05" followed
            // by the marker outside "CN", or the marker first for "CN".
            String minuteText = minute < 10 ? "0" + Integer.toString(minute) : Integer.toString(minute);
            if (TumiAppHolder.getApp().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                result = am + hour + ":" + minuteText;
            } else {
                result = hour + ":" + minuteText + " " + am;
            }
        }
        return result;
    }

    public static String weekdayName(int dow) {
        String name = "";
        switch (dow) {
            case Calendar.SUNDAY:
                name = StringUtils.getString(R.string.rc_sunsay_format);
                break;
            case Calendar.MONDAY:
                name = StringUtils.getString(R.string.rc_monday_format);
                break;
            case Calendar.TUESDAY:
                name = StringUtils.getString(R.string.rc_tuesday_format);
                break;
            case Calendar.WEDNESDAY:
                name = StringUtils.getString(R.string.rc_wednesday_format);
                break;
            case Calendar.THURSDAY:
                name = StringUtils.getString(R.string.rc_thuresday_format);
                break;
            case Calendar.FRIDAY:
                name = StringUtils.getString(R.string.rc_friday_format);
                break;
            case Calendar.SATURDAY:
                name = StringUtils.getString(R.string.rc_saturday_format);
                break;
        }
        return name;
    }

    public static boolean isTimeGap(long newerTime, long olderTime, int gap) {
        Date newerDate = new Date(newerTime);
        Date olderDate = new Date(olderTime);
        // All days other than today and yesterday share one bucket, so two older days only count
        // as a gap through the elapsed-time test.
        if (dayBucket(newerDate) != dayBucket(olderDate)) {
            return true;
        } else if (newerTime - olderTime > gap * 1000) {
            return true;
        }
        return false;
    }

    /**
     * The system preference for whether to display 12 or 24 hour clock.
     *
     * @return true if set to 24 hours
     */
    public static boolean is24HourClock() {
        ContentResolver contentResolver = TumiAppHolder.getApp().getContentResolver();
        String strTimeFormat = android.provider.Settings.System.getString(contentResolver,
                android.provider.Settings.System.TIME_12_24);

        // An unset setting comes back as null and is treated as 12-hour.
        if ((strTimeFormat != null) && (strTimeFormat.equals("24"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns 6 for today, 15 for yesterday and 2014 for any other day (earlier or later).
     */
    public static int dayBucket(Date date) {
        Calendar cal = Calendar.getInstance();
        // Midnights for yesterday, today and tomorrow are built from the current time, and the
        // date is placed against them below.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);

        Calendar another = Calendar.getInstance();
        another.setTime(date);
        // Example: at 10:00, a date of 23:00 the day before falls between yesterday's and today's
        // midnights, so it returns 15.
        if (another.before(yesterday)) {
            return 2014;
        } else if (another.before(cal)) {
            return 15;
        } else if (another.before(tomorrow)) {
            return 6;
        } else {
            return 2014;
        }
    }

}
