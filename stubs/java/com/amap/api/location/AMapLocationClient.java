// Stand-in for the AMap location SDK's AMapLocationClient: fixes come from the device, through
// Android's LocationManager. startLocation hands the last known fix (GPS, else network) to the
// listener on the main thread, then asks the provider of the mode (Hight_Accuracy: GPS,
// Battery_Saving: network) for updates every `interval` ms, or, with onceLocation, for one update
// only when no fix was known. The city (when needAddress) is the city of the nearest POI in
// stubs/data/poi.json (no reverse geocoding offline). As the SDK does, the constructor throws until
// the privacy notice was shown and agreed to (updatePrivacyShow/updatePrivacyAgree, kept in the
// app's SharedPreferences "amap_privacy"). The API key is not checked.
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        SharedPreferences privacy = privacy(context);
        if (!privacy.getBoolean("shown", false) || !privacy.getBoolean("agreed", false)) {
            throw new Exception("AMap privacy: updatePrivacyShow and updatePrivacyAgree must come first");
        }
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacy(context).edit().putBoolean("shown", isContains && isShow).apply();
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacy(context).edit().putBoolean("agreed", isAgree).apply();
    }

    public static void setApiKey(String key) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * With no fix from either provider, and none reported later, this listener is never called;
     * the SDK instead delivers an AMapLocation whose getErrorCode is non-zero.
     */
    public void startLocation() {
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            final Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> deliver(fix));
        }
        // The SDK's high-accuracy mode combines GPS and network location; here it asks GPS alone.
        String provider = option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (!option.onceLocation) {
            manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
        } else if (last == null) {
            manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    private void deliver(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (option.needAddress) {
            float[] distance = new float[1];
            float nearest = Float.MAX_VALUE;
            for (PoiItem poi : PoiSearch.dataFile()) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(), distance);
                if (distance[0] < nearest) {
                    nearest = distance[0];
                    fix.city = poi.getCityName();
                }
            }
        }
        listener.onLocationChanged(fix);
    }

    private static SharedPreferences privacy(Context context) {
        return context.getSharedPreferences("amap_privacy", Context.MODE_PRIVATE);
    }
}
