package com.qy.android.ad;

public class AdController {
    private static IPlatformAds platformAds;

    /**
     * The app's one ad platform, made on first use.
     */
    public static synchronized IPlatformAds getPlatformAds() {
        if (platformAds == null) {
            platformAds = new TTAdController();
        }
        return platformAds;
    }
}
