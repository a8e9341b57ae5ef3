/*
 * Declares the calls the game makes on an ad platform. There are setup steps for the application,
 * the activity, a JSON config, test mode and user agreement. Banner, interstitial and reward video
 * each have request, readiness and show calls.
 */
package com.qy.android.ad;

import com.qy.android.interfaces.ICallbackResult;

/**
 * An ad platform as the game uses it.
 */
public interface IPlatformAds {
    void initApplication();

    void initActivity();

    void init(String json);

    void setTestMode(Boolean mode);

    void onUserAgreement();

    void requestBannerAd(String adId);

    void showBanner(String id);

    void hideBanner(String arg);

    void requestInterstitialAd(String adId);

    boolean hasInterstitialAd(String arg);

    void showInterstitialAd(String adId, ICallbackResult<Boolean> callback);

    void requestRewardedVideoAd(String adId);

    boolean hasRewardVideo();

    void showRewardVideo(String adId, Runnable onSuccess, Runnable onFail, Runnable onNoAd);
}
