// Stand-in for the AMap location SDK's AMapLocationClientOption: how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * The SDK's AMapLocationMode also has Device_Sensors, and its AMapLocationPurpose also has
     * Transport and Sport; these enums keep only the constants shown.
     */
    public enum AMapLocationMode {
        Hight_Accuracy, Battery_Saving
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    boolean needAddress = true;
    boolean onceLocation;
    long interval = 2000;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    /** Purpose, mock filtering, Wi-Fi scans and the HTTP timeout change nothing here: fixes come from the device. */
    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }
}
