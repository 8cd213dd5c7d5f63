/*
 * Feeds simulated fixes to the LocationManager and checks LocationUtil. The client returned by
 * startLocation hands each fix to its listener until stopLocation. With an empty city,
 * startLocationSearch searches once around the first fix; with a city, it searches in that city.
 * Each test waits for the first answer, and the tests that move the device then post a second fix
 * to show nothing more arrives.
 */
package com.elravo.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's location and the POI search. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any client starts, so the fixes below reach it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device is at Xintiandi, Shanghai, as this provider tells. */
    private void deviceAt(String provider, double latitude) {
        Location device = new Location(provider);
        device.setLatitude(latitude);
        // Only the latitude changes between calls, so a second fix is a distinct location.
        device.setLongitude(121.4751);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(device);
    }

    @Test
    public void theDevicesLocationGoesToTheListenerUntilStopped() {
        deviceAt(LocationManager.GPS_PROVIDER, 31.2197);
        List<AMapLocation> fixes = new ArrayList<>();

        AMapLocationClient client = LocationUtil.startLocation(app, fixes::add);

        TestApp.await(() -> fixes.isEmpty() ? null : true);
        assertEquals(31.2197, fixes.get(0).getLatitude(), 1e-6);
        // The city comes back filled in for these coordinates as "上海市".
        assertEquals("上海市", fixes.get(0).getCity());
        client.stopLocation();
        // A fix sent after stopLocation must not reach the listener, so the count stays at one.
        deviceAt(LocationManager.GPS_PROVIDER, 31.2198);
        TestApp.idle();
        assertEquals(1, fixes.size());
    }

    @Test
    public void withoutACitySearchOnceAroundTheFix() {
        deviceAt(LocationManager.NETWORK_PROVIDER, 31.2197);
        List<List<String>> answers = new ArrayList<>();

        LocationUtil.startLocationSearch(app, "咖啡", "", data -> {
            List<String> found = new ArrayList<>();
            for (PoiItem poi : data) {
                found.add(poi.getTitle());
            }
            answers.add(found);
        }, 1000);

        TestApp.await(() -> answers.isEmpty() ? null : true);
        // A second fix after the first answer must not start another search; answers must hold
        // exactly one list.
        deviceAt(LocationManager.NETWORK_PROVIDER, 31.2198);
        TestApp.idle();
        assertEquals(Collections.singletonList(Collections.singletonList("新天地咖啡")), answers);
    }

    @Test
    public void searchHandsOnTheMatchingPlaces() {
        List<String> expected = new ArrayList<>();
        // The expected titles use the same filter the search should apply: the keyword in the
        // title or snippet, in the city "北京市". The call itself passes "北京".
        for (PoiItem poi : PoiSearch.dataFile()) {
            if ((poi.getTitle().contains("咖啡") || poi.getSnippet().contains("咖啡")) && poi.getCityName().equals("北京市")) {
                expected.add(poi.getTitle());
            }
        }
        List<String> found = new ArrayList<>();

        // Without a radius argument; the result is compared in order with the filtered data file.
        LocationUtil.startLocationSearch(app, "咖啡", "北京", data -> {
            for (PoiItem poi : data) {
                found.add(poi.getTitle());
            }
        });

        TestApp.await(() -> found.isEmpty() ? null : true);
        assertEquals(expected, found);
    }
}
