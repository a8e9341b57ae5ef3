/*
 * Wraps the TTAdSdk ad SDK behind IPlatformAds so a Cocos2d-x game can load and show banner,
 * interstitial and rewarded video ads. init reads ad unit ids from a JSON string, starts the SDK
 * on the UI thread and, on success, creates the shared TTAdNative loader and preloads a rewarded
 * video. Request methods load ads into fields that the show methods consume, and load listeners
 * can go straight on to display when a show was waiting. The SDK state, the loader and the loaded
 * ads are static and shared by every instance, while ids, flags and game callbacks belong to each
 * instance. Rewarded video outcomes return to the game through Runnables posted on the GL thread.
 */
package com.qy.android.ad;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qufanggame.shumi.tt.R;
import com.qy.android.exception.ReflectException;
import com.qy.android.helper.ContextHelper;
import com.qy.android.interfaces.ICallbackResult;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initActivity must run before init and before any show call, because those paths use activity
 * without a null check.
 */
public class TTAdController implements IPlatformAds {

    private String TAG = "穿山甲广告";
    public Cocos2dxActivity activity;
    /**
     * Ad unit ids are filled by init from JSON and replaced by the request and show methods
     * whenever they receive an id other than "unknown".
     */
    private String ttAppId = "";
    private String ttVideoId = "";
    private String ttBannerId = "";
    private String ttPageId = "";
    /**
     * The shared loader is created in onAdInitSuccess or lazily in loadBannerExpressAd; video and
     * interstitial loads return early while it is null.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Holds the one cached rewarded video. It is set when the SDK reports the video cached and
     * cleared right after each show, so an ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Read only by init: when set, init uses the placeholder ids below instead of parsing the
     * JSON, and the banner and interstitial ids stay as they were.
     */
    private boolean isTestMode = false;
    private String testAppId = "YOUR_TEST_APP_ID";
    private String testVideoId = "YOUR_TEST_VIDEO_ID";

    /**
     * These hold the lists the SDK returns, of which only element 0 is used; null or empty means
     * nothing is loaded.
     */
    private static List<TTNativeExpressAd> mttBannerAdList;
    private static List<TTNativeExpressAd> mttInteractionAdList;
    /**
     * Throttles rewarded video loads: it is true from a request until the SDK reports the video
     * cached or 10 seconds pass.
     */
    private boolean requestRewardedFlag = false;
    /**
     * showInterstitialAd sets this just before it requests a load; it is passed on as autoShow and
     * cleared right after, so only that one load shows itself.
     */
    private boolean mShowInterstitial = false;
    /**
     * While true, a freshly cached rewarded video is shown at once and a load error calls the fail
     * callback; showRewardVideo clears it after each attempt.
     */
    private boolean mShowRewardedVideo = false;
    /**
     * Blocks a second showRewardVideo while one is on screen; it is set when the show starts and
     * cleared on close or on a playback error.
     */
    private boolean isVideoPlaying = false;
    /**
     * Only the SDK init callbacks change this, and it is static, so init calls from any instance
     * skip SDK setup once one has succeeded.
     */
    private static boolean isAdReady = false;
    private static int bannerShowCount = 0;
    // 0 = 失败, 1 = 获得奖励, 2 = 播放出错
    private int videoResult = 0;
    private RelativeLayout ttAdExpressContainer;

    /**
     * Game callbacks for the current rewarded show, replaced on each showRewardVideo call that
     * gets past the playing and init checks and read later by the video listener.
     */
    private Runnable videoSuccessCallback;
    private Runnable videoFailCallback;
    private Runnable videoNotAdCallback;

    //绑定横幅广告监听
    private void bindBannerListener(TTNativeExpressAd bannerAd) {
        // A fresh listener is bound each time showBanner renders the ad, and only a successful
        // render puts a view on screen.
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "横幅广告点击回调");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "横幅广告展示回调");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "横幅广告渲染失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "横幅广告渲染成功");
                // The rendered view replaces any earlier one in the container set by setBannerLayout.
                // That container must be set before any banner is shown or hidden.
                ttAdExpressContainer.removeAllViews();
                ttAdExpressContainer.addView(view);
            }
        });
    }

    /**
     * Tracks the outcome of one rewarded show in videoResult and reports it when the ad closes.
     * Example: a reward callback sets 1 and a later skip leaves it at 1, so close runs the success
     * callback; a skip without a reward leaves 0 and runs the fail callback.
     */
    private void bindVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            // videoResult is reset to 0 at the start of each show so a previous ad's reward cannot
            // carry over.
            @Override
            public void onAdShow() {
                // 广告展示
                videoResult = 0;
                Log.i(TAG, "视频广告开始播放");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "广告的下载bar点击回调");
            }

            @Override
            public void onAdClose() {
                // 关闭广告
                isVideoPlaying = false;
                // Closing the video also hides the banner container, destroys the loaded banner
                // and lowers bannerShowCount by one, exactly as a hideBanner call would.
                hideBanner(null);

                Log.i(TAG, "视频广告关闭回调");

                // The game callbacks are posted to the Cocos GL thread so they run on the game's
                // own thread.
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoResult == 1) {
                            if (videoSuccessCallback != null) {
                                videoSuccessCallback.run();
                            }
                        } else if (videoResult == 0) {
                            if (videoFailCallback != null) {
                                videoFailCallback.run();
                            }
                        } else {
                            if (videoSuccessCallback != null) {
                                videoSuccessCallback.run();
                            }
                        }
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                // 广告播放完成
                Log.i(TAG, "视频播放完成回调");
            }

            @Override
            public void onVideoError() {
                //视频广告播放出错回调
                isVideoPlaying = false;
                Log.i(TAG, "视频广告播放错误回调");
                // Marks a playback error; isVideoPlaying is already cleared here, so a new show is
                // allowed from this point.
                videoResult = 2;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // 奖励验证回调
                Log.i(TAG, "视频广告播放成功1");
                // Both reward callbacks set the same success mark, so either one arriving is
                // enough for close to report success.
                videoResult = 1;
            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardAmount, Bundle rewardEvenInfoBundle) {
                Log.i(TAG, "视频广告播放成功2");
                videoResult = 1;
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "视频广告跳过回调");
                // A skip after the reward keeps the success mark; otherwise it turns an error mark
                // into a plain failure.
                if (videoResult != 1) {
                    videoResult = 0;
                }
            }
        });
    }

    /**
     * Shows the interstitial as soon as its render succeeds, and on dismissal drops the whole
     * loaded list, so hasInterstitialAd reports false until another load.
     */
    private void bindInteractionAd(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                Log.i(TAG,"插页广告关闭回调");
                if(mttInteractionAdList != null && mttInteractionAdList.size() > 0){
                    mttInteractionAdList = null;
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG,"广告点击回调");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG,"广告展示回调");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG,"广告渲染失败回调");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG,"广告渲染成功回调");
                ad.showInteractionExpressAd(activity);
            }
        });
    }

    /**
     * 加载插页广告
     * @param slot 广告参数
     * @param autoShow 是否自动显示广告
     */
    private void bindLoadInteraction(AdSlot slot, boolean autoShow){
        // Before SDK init succeeds or while the loader is missing, nothing is loaded and any
        // pending auto-show is dropped.
        if (!isAdReady || mTTAdNative == null) {
            Log.i(TAG, "loadInteraction: 广告未初始化成功");
            return;
        }
        mTTAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"插页广告加载失败! code:" + code + ", msg:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.i(TAG,"插页广告加载成功");
                // Replaces any earlier list; with autoShow it re-enters showInterstitialAd, which
                // now finds element 0, binds the listener and renders it.
                mttInteractionAdList = list;
                if (autoShow) {
                    showInterstitialAd(ttPageId, null);
                }
            }
        });
    }

    @Override
    public void initActivity() {
        try {
            // If the lookup throws, activity keeps its previous value.
            activity = ContextHelper.getActivity();
        } catch (ReflectException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建config
     *
     * @return SDK初始化配置
     */
    private TTAdConfig buildConfig() {
        // The app name comes from the app's string resources through activity, so activity must be
        // set before init.
        return new TTAdConfig.Builder()
                .appId(ttAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(activity.getResources().getString(R.string.app_name))
                .titleBarTheme(1)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(false)
                .build();
    }

    @Override
    public void init(String json) {
        Log.e(TAG, "初始化穿山甲广告");
        try {
            if (isTestMode) {
                ttAppId = testAppId;
                ttVideoId = testVideoId;
            } else {
                // Each key is optional and a missing key leaves the current id; a parse error
                // keeps all ids as they were but still goes on to SDK init.
                JSONObject adJson = new JSONObject(json);
                Log.e(TAG, "init: "+ json );
                if (adJson.has("appid")) {
                    ttAppId = adJson.get("appid").toString();
                }
                if (adJson.has("defAdIdBanner")) {
                    ttBannerId = adJson.get("defAdIdBanner").toString();
                }
                if (adJson.has("defAdIdInterstitial")) {
                    ttPageId = adJson.get("defAdIdInterstitial").toString();
                }
                if (adJson.has("defAdIdAdIdRewardVideo")) {
                    ttVideoId = adJson.get("defAdIdAdIdRewardVideo").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // SDK init runs on the UI thread. The isAdReady check makes repeat init calls do nothing
        // after a success, but it does not stop a second init while the first is still pending.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdReady) {//已初始化，不用再初始化
                    return;
                }

                try {
                    TTAdSdk.init(activity, buildConfig(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i(TAG, "广告初始化成功");
                            isAdReady = true;
                            onAdInitSuccess();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.e(TAG, "fail: TTAdSdk init fail " + code + " : " + msg);
                            isAdReady = false;
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "init：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs from the SDK success callback: it builds the shared loader and preloads a rewarded
     * video with the id from init, so hasRewardVideo can become true without a game request.
     */
    private void onAdInitSuccess() {
        try {
            Context context = activity.getApplicationContext();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
            Log.i(TAG, "广告初始化完成");

            //提前加载视频
            requestRewardedVideoAd(ttVideoId);
        } catch (Exception e) {
            Log.e(TAG, "onAdInitSuccess: " + e.getMessage());
        }
    }

    @Override
    public boolean hasRewardVideo() {
        // This is true only between a cached load and the next show, since showRewardVideo clears
        // the ad.
        boolean isReady = mttRewardVideoAd != null;
        Log.i(TAG, "视频广告准备完成：" + isReady);
        return isReady;
    }

    @Override
    public boolean hasInterstitialAd(String arg) {
        // This is true whenever a load result is held, even if element 0 is null; in that case
        // showInterstitialAd requests a new load instead.
        return mttInteractionAdList != null && mttInteractionAdList.size() > 0;
    }

    @Override
    public void hideBanner(String arg) {
        if (!isAdReady) {
            return;
        }

        // bannerShowCount counts showBanner calls minus hides and never goes below 0. The private
        // showBanner renders only while it is above 0, so a banner that finishes loading after a
        // hide is not rendered.
        if (bannerShowCount > 0) {
            bannerShowCount--;
        }

        // The container is hidden on the UI thread whatever the count; the loaded banner is then
        // destroyed and the list dropped, so the next showBanner must load again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ttAdExpressContainer.setVisibility(View.GONE);
            }
        });

        if(mttBannerAdList != null && mttBannerAdList.size() > 0){
            mttBannerAdList.get(0).destroy();
            mttBannerAdList = null;
            Log.i(TAG,"横幅广告主动关闭");
        }
        Log.i(TAG, "closeBanner");
    }

    /**
     * The container is also needed before a rewarded video closes, because its close handler calls
     * hideBanner, which uses the container.
     */
    public void setBannerLayout(RelativeLayout ad) {
        ttAdExpressContainer = ad;
    }

    @Override
    public void initApplication() {

    }

    @Override
    public void requestBannerAd(String adId) {
        // "unknown" keeps the stored banner id and any other value replaces it; this only caches
        // the ad and does not show it.
        ttBannerId = "unknown".equals(adId) ? ttBannerId : adId;
        loadBanner(ttBannerId, false);
    }

    public void loadBanner(String adId,boolean autoShow){
        if (!isAdReady) {
            Log.i(TAG,"loadBanner: 广告未初始化成功");
            return;
        }

        // The slot reads the stored ttBannerId and asks for a single ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttBannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 150)//期望模板广告view的size,单位dp 请根据广告位置来定，例如，320×50
                .build();
        loadBannerExpressAd(adSlot,autoShow);
    }

    /**
     * 加载banner广告
     *
     * @param adSlot 广告参数
     * @param autoShow 加载完成后是否显示
     */
    private void loadBannerExpressAd(AdSlot adSlot,boolean autoShow) {
        // Creates the loader here if the init success path has not, so banners can load once
        // isAdReady is set.
        if(mTTAdNative == null){
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        }
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"横幅广告请求失败");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG,"横幅广告请求成功");
                // Only showBanner(String) passes autoShow true; requestBannerAd just keeps the
                // loaded ad for a later show.
                mttBannerAdList = ads;
                if (autoShow) {
                    showBanner();
                }
            }
        });
    }

    @Override
    public void requestInterstitialAd(String adId) {
        // mShowInterstitial is read and cleared within this call, so an auto-show flag never
        // outlives one request.
        ttPageId = "unknown".equals(adId) ? ttPageId : adId;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttPageId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 600)//期望模板广告view的size,单位dp
                .build();
        bindLoadInteraction(adSlot,mShowInterstitial);
        mShowInterstitial = false;
    }

    @Override
    public void requestRewardedVideoAd(String adId) {
        try {
            if (!isAdReady || mTTAdNative == null) {
                Log.i(TAG, "loadVideoAd: 广告未初始化成功或adNative == " + (mTTAdNative != null));
                return;
            }

            // The id is stored even when the throttle below then blocks the load.
            ttVideoId = "unknown".equals(adId) ? ttVideoId : adId;
            if(requestRewardedFlag){
                Log.e(TAG, "loadVideoAd: 重复请求了视频广告，请等待一段时间后再请求");
                return;
            }
            requestRewardedFlag = true;
            // Example: a request at 0 s sets the flag and another at 4 s is dropped; after 10 s,
            // or once the SDK reports the video cached, requests go through again.
            TimerTask task = new TimerTask(){
                @Override
                public void run() {
                    requestRewardedFlag = false;
                }
            };
            Timer timer = new Timer();
            timer.schedule(task,10000);
            Log.e(TAG, "请求奖励视频广告" + ttVideoId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ttVideoId)
                    .setImageAcceptedSize(1080, 1920)//这个参数设置即可，不影响个性化模板广告的size
                    .setOrientation(1)
                    .build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                // Reports the failure to the game, on the GL thread, only while a show waits for
                // this load; a background preload fails quietly.
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, message);
                    if (mShowRewardedVideo && videoFailCallback != null) {
                        activity.runOnGLThread(videoFailCallback);
                    }
                }

                // Nothing is kept here; the ad is stored only when the SDK reports it cached, so
                // hasRewardVideo stays false until then.
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                }

                @Override
                public void onRewardVideoCached() {
                    // Clears the throttle early, so the next request need not wait the full 10
                    // seconds.
                    requestRewardedFlag = false;
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                    // Replaces any cached ad and binds the result-tracking listener before any
                    // show can use it.
                    mttRewardVideoAd = rewardVideoAd;
                    if (mttRewardVideoAd != null) {
                        String msg = mShowRewardedVideo ? "奖励视频广告加载完成，开始播放" : "奖励视频广告加载完成";
                        Log.e(TAG, msg);

                        bindVideoAd(mttRewardVideoAd);

                        // Re-enters showRewardVideo with the stored callbacks, which shows this ad
                        // and then starts the next preload.
                        if (mShowRewardedVideo) {
                            showRewardVideo(ttVideoId, videoSuccessCallback, videoFailCallback, videoNotAdCallback);
                        }
                    }
                }
            });
        } catch (Error e) {
            Log.e(TAG, "requestRewardedVideoAd: ", e);
        }
    }

    /**
     * Only init reads this flag, so it must be set before init to have any effect.
     */
    @Override
    public void setTestMode(Boolean mode) {
        isTestMode = mode;
    }

    @Override
    public void showBanner(String id){
        if(!isAdReady){
            Log.i(TAG,"openBanner: 广告未初始化成功");
            return;
        }
        Log.i(TAG, "打开横幅 id:" + ttBannerId);

        // The id is stored before any load, because loadBanner builds its slot from ttBannerId.
        id = "unknown".equals(id) ? ttBannerId : id;
        ttBannerId = id;
        // The count is raised before the asynchronous load, so a hideBanner that arrives first
        // brings it back down and the loaded ad is not rendered.
        bannerShowCount++;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ttAdExpressContainer.setVisibility(View.VISIBLE);
            }
        });

        // A cached banner renders now; otherwise a load starts and renders the banner when it
        // succeeds.
        if (mttBannerAdList != null && mttBannerAdList.size() > 0 && mttBannerAdList.get(0) != null) {
            showBanner();
        } else {
            loadBanner(ttBannerId,true);
        }
    }

    /**
     * 显示banner广告
     */
    private void showBanner() {
        boolean isReady = bannerShowCount > 0 && mttBannerAdList != null && mttBannerAdList.size() > 0 && mttBannerAdList.get(0) != null;
        if (isReady) {
            TTNativeExpressAd bannerAd = mttBannerAdList.get(0);
            // The listener is bound before render so its render-success handler can place the view
            // in the container.
            bindBannerListener(bannerAd);
            bannerAd.render();
        }
    }

    @Override
    public void showInterstitialAd(String adId,ICallbackResult<Boolean> callback){
        // "unknown" uses the stored interstitial id; any other value becomes the new stored id.
        adId = "unknown".equals(adId) ? ttPageId : adId;
        ttPageId = adId;

        // The callback gets true only when a loaded ad was rendered; false means a load with
        // auto-show started, and that ad appears later without calling the callback again.
        if(mttInteractionAdList != null && mttInteractionAdList.size() > 0){
            TTNativeExpressAd ad = mttInteractionAdList.get(0);
            if(ad != null){
                bindInteractionAd(ad);
                ad.render();
                if(callback != null){
                    callback.onResultCallback(true);
                }
            }else{
                mShowInterstitial = true;
                requestInterstitialAd(adId);
                if(callback != null){
                    callback.onResultCallback(false);
                }
            }
        }else{
            mShowInterstitial = true;
            requestInterstitialAd(adId);
            if(callback != null){
                callback.onResultCallback(false);
            }
        }
    }

    @Override
    public void showRewardVideo(String adId, Runnable onSuccess, Runnable onFail, Runnable onNoAd) {
        try {
            // While an ad is playing, the call returns without storing the new callbacks or
            // calling any of them.
            if (isVideoPlaying) {
                Log.i(TAG, "视频广告正在播放 " + adId);
                return;
            }

            Log.i(TAG, "开始播放视频广告 " + adId);

            // Before SDK init succeeds, no callback runs at all.
            if (!isAdReady) {
                Log.i(TAG, "openVideo: 广告未初始化成功");
                return;
            }

            adId = "unknown".equals(adId) ? ttVideoId : adId;
            ttVideoId = adId;

            videoSuccessCallback = onSuccess;
            videoFailCallback = onFail;
            videoNotAdCallback = onNoAd;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cached ad is cleared in finally, so it is never shown twice, even if
                    // showing it throws an Error.
                    if (mttRewardVideoAd != null) {
                        try {
                            isVideoPlaying = true;
                            Log.e(TAG, "展示视频广告");
                            mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "videoScene");
                        } catch (Error e) {
                            Log.e(TAG, "run: showRewardVideo", e);
                        } finally {
                            mttRewardVideoAd = null;
                        }
                    } else {
                        Log.e(TAG, "请先加载广告");
                        // With nothing cached, the no-ad callback runs on the GL thread, and a
                        // load is still started below.
                        if (videoNotAdCallback != null) {
                            activity.runOnGLThread(videoNotAdCallback);
                        }
                    }
                    // After every attempt, the auto-show flag is cleared and a new preload
                    // requested; that load is dropped if the throttle flag is still set.
                    mShowRewardedVideo = false;
                    requestRewardedVideoAd(ttVideoId);
                }
            });
        } catch (Error e) {
            Log.e(TAG, "requestRewardedVideoAd: ", e);
        }
    }

    @Override
    public void onUserAgreement() {

    }
}
