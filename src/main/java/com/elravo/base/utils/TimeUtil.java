/*
 * Turns a past time in ms into whole minutes or days, and into a relative label.
 */
package com.elravo.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How long ago a time (ms) was. */
public class TimeUtil {
    public static long getOnlineMinute(long time) {
        // Whole minutes, truncated: 119 s ago gives 1; a future time gives a negative value.
        return (System.currentTimeMillis() - time) / 60000;
    }

    public static long getOnlineDay(long time) {
        return getOnlineMinute(time) / 1440;
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前", or the date from 30 days on. */
    public static String getOnLineTimeLabel(long time) {
        long minutes = getOnlineMinute(time);
        // Future times give negative minutes and land here too.
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 1440) {
            // Truncated: 125 minutes gives "2小时前".
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 1440) {
            return minutes / 1440 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
