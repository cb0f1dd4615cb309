/*
 * Formats millisecond durations as zero-padded clock strings and turns epoch milliseconds into
 * yyyy-MM-dd day strings. isToday compares the day string for a value against the one for the
 * current time. formatDuration$default fills in the separators and hour flag the caller left out,
 * chosen by bits of mask, then delegates to formatDuration. All members are static, and the
 * instance field holds a single object of the class.
 */
package app.media.util;

import kotlin.jvm.internal.Intrinsics;

public final class TimeUtils {
    public static final TimeUtils instance = new TimeUtils();

    /**
     * Mask bit 0x2 replaces separator1 with ":", bit 0x4 replaces separator2 with ":", bit 0x8
     * replaces separator3 with an empty string and bit 0x10 forces withHours to true. Bit 0x1 is
     * not read, so millis is always used as given, and marker is ignored. Example: mask 30 gives
     * formatDuration(millis, ":", ":", "", true).
     */
    public static String formatDuration$default(long millis, String separator1, String separator2, String separator3, boolean withHours, int mask, Object marker) {
        return formatDuration(millis, (mask & 2) != 0 ? ":" : separator1, (mask & 4) != 0 ? ":" : separator2, (mask & 8) != 0 ? "" : separator3, (mask & 16) != 0 ? true : withHours);
    }

    public static final String formatDuration(long millis, String separator1, String separator2, String separator3, boolean withHours) {
        String hoursText;
        String minutesText;
        String secondsText;
        String millisText;
        Intrinsics.checkNotNullParameter(separator1, "separator1");
        Intrinsics.checkNotNullParameter(separator2, "separator2");
        Intrinsics.checkNotNullParameter(separator3, "separator3");
        // Any negative duration yields a fixed all-zero text with the caller's three separators,
        // even when withHours is false.
        if (millis < 0) {
            return "00" + separator1 + "00" + separator2 + "00" + separator3;
        }
        // Breaks millis down by successive division and subtraction into days, hours within the
        // day, minutes, seconds and leftover milliseconds. Example: 90,061,001 gives 1 day, 1
        // hour, 1 minute, 1 second and 1 ms.
        long days = millis / 86400000;
        long restOfDay = millis - (86400000 * days);
        long hours = restOfDay / 3600000;
        long restOfHour = restOfDay - (3600000 * hours);
        long minutes = restOfHour / 60000;
        long restOfMinute = restOfHour - (minutes * 60000);
        long seconds = restOfMinute / 1000;
        long millisPart = restOfMinute - (seconds * 1000);
        if (days < 10) {
            Intrinsics.stringPlus("0", Long.valueOf(days));
        } else {
            Intrinsics.stringPlus("", Long.valueOf(days));
        }
        // whole days are counted into the hours
        if (hours + (24 * days) < 10) {
            // This padded branch is only reached when days is 0, so hours alone equals the full
            // hour count here.
            hoursText = Intrinsics.stringPlus("0", Long.valueOf(hours));
        } else {
            // Example continued: 1 + 24 * 1 = 25 hours, so the hours text is "25". Durations past
            // a day keep growing the hour count instead of wrapping at 24.
            hoursText = Intrinsics.stringPlus("", Long.valueOf(hours + (24 * days)));
        }
        // Pads with one zero so values 0 to 9 become two digits, the same as for seconds below.
        if (minutes < 10) {
            minutesText = Intrinsics.stringPlus("0", Long.valueOf(minutes));
        } else {
            minutesText = Intrinsics.stringPlus("", Long.valueOf(minutes));
        }
        if (seconds < 10) {
            secondsText = Intrinsics.stringPlus("0", Long.valueOf(seconds));
        } else {
            secondsText = Intrinsics.stringPlus("", Long.valueOf(seconds));
        }
        // Without hours the text is only the minutes within the hour and the seconds. For the
        // example that is "01:01" with the default ':' separator2 and an empty separator3.
        if (!withHours) {
            return minutesText + separator2 + secondsText + separator3;
        }
        if (millisPart < 10) {
            millisText = Intrinsics.stringPlus("0", Long.valueOf(millisPart));
        } else {
            millisText = Intrinsics.stringPlus("", Long.valueOf(millisPart));
        }
        if (millisPart < 100) {
            Intrinsics.stringPlus("0", millisText);
        } else {
            Intrinsics.stringPlus("", millisText);
        }
        // With the defaults the example returns "25:01:01". separator3 is appended after the
        // seconds, so a non-empty value acts as a suffix.
        return hoursText + separator1 + minutesText + separator2 + secondsText + separator3;
    }

    public static final String formatDate(Long millis) {
        // A null millis is treated as 0, so it formats the day of epoch millisecond 0.
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis == null ? 0L : millis.longValue(), "yyyy-MM-dd");
    }

    public static final String today() {
        return com.blankj.utilcode.util.TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static final boolean isToday(Long millis) {
        // Compares day strings, so two instants on the same formatted calendar day match
        // regardless of time of day.
        return Intrinsics.areEqual(formatDate(millis), today());
    }
}
