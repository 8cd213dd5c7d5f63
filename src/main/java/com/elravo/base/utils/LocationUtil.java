package com.elravo.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jess.arms.utils.LogUtils;

import java.util.ArrayList;

public class LocationUtil {


    /**
     * 获取定位信息
     *
     * @param context  上下文
     * @param listener 定位监听成功监听
     * @return 定位client，由调用者停止
     */
    public static AMapLocationClient startLocation(Context context, AMapLocationListener listener) {

        //隐私算法以及隐私政策

        AMapLocationClient.updatePrivacyShow(context, true, true);
        // The privacy flags are set before the client is constructed, so the client sees consent
        // already given.
        AMapLocationClient.updatePrivacyAgree(context, true);

        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        //初始化client
        AMapLocationClient locationClient = null;
        try {
            // The constructor declares a checked Exception. Here it is only printed, which leaves
            // locationClient null.
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        // With once-location off and a 1000 ms interval, the listener receives a fix about every
        // second until the caller stops the client this method returns.
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        // The network timeout is 20 * 1000 = 20000 ms.
        locationOption.setHttpTimeOut(20 * 1000);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
        return locationClient;
    }

    /**
     * 根据输入查找地址
     */
    public static void startLocationSearch(Context context, String searchInput, String cityName, OnSearchInfoListSuccess listSuccess,int searchRadius) {
        LogUtils.debugInfo("===searchInput" + searchInput + "==" + cityName);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        //初始化client
        AMapLocationClient locationClient = null;
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        //设置定位参数
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setMockEnable(false);
        locationOption.setNeedAddress(true);
        // Uses battery-saving mode because this client only needs the current city, unlike the
        // high-accuracy mode in startLocation.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // One fix is enough for the city, so the client stops after it and searches once.
        locationOption.setOnceLocation(true);

        locationClient.setLocationOption(locationOption);

        // An empty or null cityName means the search waits for a location fix. Otherwise it starts
        // at once with no location.
        if (TextUtils.isEmpty(cityName)) {
            // 未指定城市时先定位，再用定位所在城市搜索

            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The one fix starts the POI search in the city of that fix.
                    searchPoi(context, searchInput, aMapLocation.getCity(), listSuccess, aMapLocation,searchRadius);
                }
            });
            // Stopping first restarts the client, so the new listener receives a fresh fix.
            locationClient.stopLocation();
            locationClient.startLocation();
        } else {
            searchPoi(context, searchInput, cityName, listSuccess, null,searchRadius);
        }
    }

    public static void startLocationSearch(Context context, String searchInput, String cityName, OnSearchInfoListSuccess listSuccess) {
        // Uses a default search radius of 10000.
        startLocationSearch(context,searchInput,cityName,listSuccess,10000);
    }

    /***
     * 搜索查询地址
     * @param searchInput 搜索关键字
     * @param cityName 城市
     * @param listSuccess 回调
     * @param aMapLocation 定位信息
     * @param radius 查询半径
     */
    private static void searchPoi(Context context, String searchInput, String cityName, OnSearchInfoListSuccess listSuccess, AMapLocation aMapLocation,int radius) {
        // The type is passed as an empty string; the city and, with a fix, the radius around it
        // bound the results.
        PoiSearch.Query query = new PoiSearch.Query(searchInput, "", cityName);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        // "all" requests the extended detail for each result rather than the basic set.
        query.setExtensions("all");
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (aMapLocation != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), radius));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A null listener is allowed. The results are then dropped, as is a failed search.
                if (listSuccess != null && poiResult != null) {
                    listSuccess.onSuccess(poiResult.getPois());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    public interface OnSearchInfoListSuccess {
        void onSuccess(ArrayList<PoiItem> data);
    }
}
