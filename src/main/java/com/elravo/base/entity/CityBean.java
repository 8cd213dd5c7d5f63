/*
 * Fields have no setters; getDefaultCity is the only code here that assigns them.
 */
package com.elravo.base.entity;

/** A city's position. */
public class CityBean {
    private double lon;
    private double lat;

    /** Beijing, used while no position is known. */
    public static CityBean getDefaultCity() {
        // A new object on every call, so changing one result does not affect another.
        CityBean city = new CityBean();
        city.lon = 116.397;
        city.lat = 39.908;
        return city;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
