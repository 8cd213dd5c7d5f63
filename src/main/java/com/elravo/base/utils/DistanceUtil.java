/*
 * Applies the haversine formula on a sphere of radius 6,371,000 m and formats the result for
 * display.
 */
package com.elravo.base.utils;

/** Distance between two positions on the earth. */
public class DistanceUtil {
    /** "850m" under a kilometre, else "3.2km". */
    public static String getDistanceFormat(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double meters = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // 850.4 m gives "850m" and 3,249 m gives "3.2km", with one rounded decimal; the US locale
        // makes the separator always a dot. Longitude comes before latitude in the parameters.
        return meters < 1000 ? Math.round(meters) + "m" : String.format(java.util.Locale.US, "%.1fkm", meters / 1000);
    }
}
