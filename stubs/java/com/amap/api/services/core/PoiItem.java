// Stand-in for the AMap search SDK's PoiItem: one place of stubs/data/poi.json (title, address as
// the snippet, city, lat/lon), read by Gson.
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String address;
    private String city;
    private double lat;
    private double lon;

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return address;
    }

    public String getCityName() {
        return city;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(lat, lon);
    }
}
