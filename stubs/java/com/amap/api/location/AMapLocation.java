// Stand-in for the AMap location SDK's AMapLocation: a device location fix plus its city.
package com.amap.api.location;

import android.location.Location;

/**
 * The SDK's AMapLocation also has getters such as getErrorCode and getAddress; this one gives only
 * the city.
 */
public class AMapLocation extends Location {
    String city = "";

    AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }
}
