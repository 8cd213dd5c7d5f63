// Stand-in for the AMap search SDK's PoiSearch: searches the small POI data file
// stubs/data/poi.json (read from the working directory; tests run from the project root) instead
// of AMap's service. A place matches when its title or address contains the keyword and, if the
// query names a city, its city contains that name ("北京" matches "北京市"), and, with a bound, it
// lies within the bound's radius of its centre. The type and the extensions are not used (the file
// has one kind of detail). searchPOIAsyn answers on the main thread with result code 1000 and at
// most pageSize places, in file order.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setExtensions(String extensions) {
        }
    }

    /** A circle of radiusInMeters around center. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        boolean contains(LatLonPoint point) {
            float[] distance = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(), point.getLatitude(), point.getLongitude(), distance);
            return distance[0] <= radiusInMeters;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    /**
     * The context is not kept, while AMap's PoiSearch needs it to reach its service. The search
     * here never leaves the device.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<PoiItem> found = new ArrayList<>();
            for (PoiItem poi : dataFile()) {
                if (found.size() < query.pageSize
                        && (poi.getTitle().contains(query.keyword) || poi.getSnippet().contains(query.keyword))
                        && poi.getCityName().contains(query.city)
                        && (bound == null || bound.contains(poi.getLatLonPoint()))) {
                    found.add(poi);
                }
            }
            // The code is always 1000, AMap's success code, because no error code is ever sent. A
            // missing data file makes dataFile throw inside the posted task instead.
            listener.onPoiSearched(new PoiResult(found), 1000);
        });
    }

    /** Every place of stubs/data/poi.json (the location stand-in takes its city from here too). */
    public static List<PoiItem> dataFile() {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/data/poi.json"), StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(in, PoiItem[].class));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
