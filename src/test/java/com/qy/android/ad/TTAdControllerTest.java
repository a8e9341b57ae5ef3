/*
 * Drives the TT ad controller through the ByteDance SDK classes under stubs, whose loads answer at
 * once, so that init, banners, interstitials and reward videos can be checked without a network.
 * Static state survives from test to test in one process, so @Before clears it by reflection, then
 * builds the activity and fetches the platform afresh. Banners and interstitials are checked
 * through views and Robolectric dialogs. Reward-video callbacks are checked after waiting for the
 * GL thread to run what was posted before.
 */
package com.qy.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.qufanggame.shumi.tt.R;
import com.qy.android.activity.AppNativeActivity;
import com.qy.android.util.ReflectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TTAdControllerTest {
    /**
     * An app id plus a default code id for banner, interstitial and reward video; once init has
     * this config, the tests expect ads even for an id such as "unknown".
     */
    private static final String CONFIG = "{\"appid\":\"5001\",\"defAdIdBanner\":\"b1\",\"defAdIdInterstitial\":\"i1\",\"defAdIdAdIdRewardVideo\":\"v1\"}";
    private AppNativeActivity activity;
    private IPlatformAds ads;

    /** The ad platform and its SDK state are made once per process: start each test from none. */
    @Before
    public void startApp() throws Exception {
        ReflectUtil.setStaticFieldValue(AdController.class, "platformAds", null);
        // Null clears the SDK handle, the cached reward video and the lists of banner and
        // interstitial ads.
        for (String name : new String[]{"mTTAdNative", "mttRewardVideoAd", "mttBannerAdList", "mttInteractionAdList"}) {
            ReflectUtil.setStaticFieldValue(TTAdController.class, name, null);
        }
        // isAdReady and bannerShowCount are primitives, so they are reset to false and 0, since
        // null cannot be stored in them.
        ReflectUtil.setStaticFieldValue(TTAdController.class, "isAdReady", false);
        ReflectUtil.setStaticFieldValue(TTAdController.class, "bannerShowCount", 0);
        activity = Robolectric.buildActivity(AppNativeActivity.class).setup().get();
        // After the reset, this first call makes a new controller while the new activity is the
        // current one.
        ads = AdController.getPlatformAds();
    }

    /**
     * Queues a countdown behind all work already posted to the GL thread and fails the test if it
     * has not run within five seconds; once this returns, the callbacks posted earlier have run.
     */
    private void waitForGLThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void initStartsSdkAndPreloadsRewardVideo() {
        // With no app id, SDK init fails in the stub, so no reward video is preloaded even though
        // a reward-video id is given.
        ads.init("{\"defAdIdAdIdRewardVideo\":\"v1\"}");
        assertFalse(ads.hasRewardVideo());

        ads.init(CONFIG);
        // With an app id, init preloads the default reward video, and the stub caches it within
        // the same call, so it is ready at once.
        assertTrue(ads.hasRewardVideo());
    }

    @Test
    public void testModeInitUsesTestIds() {
        // In test mode, init must supply its own app id and reward-video id, since the stub fails
        // on an empty app id or code id and the config here is empty.
        ads.setTestMode(true);
        ads.init("{}");
        assertTrue(ads.hasRewardVideo());
    }

    @Test
    public void bannerShowsInExpressContainerAndHides() {
        RelativeLayout container = activity.findViewById(R.id.express_container);
        // Before init there is no SDK, so this show adds nothing to the container.
        ads.showBanner("unknown");
        assertEquals(0, container.getChildCount());

        ads.init(CONFIG);
        // Two shows still give one child, so a show while a banner is up adds no second view.
        ads.showBanner("unknown");
        ads.showBanner("unknown");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // Hiding takes the container to GONE and leaves it empty.
        ads.hideBanner(null);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // A show after a hide brings a banner back, so hiding does not end banner use.
        ads.showBanner("unknown");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsInDialogAndLoadsAgainAfterDismissal() {
        List<Boolean> answers = new ArrayList<>();
        // Shown before init, with nothing loaded: the callback gets false, the first entry of
        // answers.
        ads.showInterstitialAd("unknown", answers::add);
        ads.init(CONFIG);
        // The stub loads at once, so the interstitial is ready straight after the request.
        ads.requestInterstitialAd("unknown");
        assertTrue(ads.hasInterstitialAd(null));

        ads.showInterstitialAd("unknown", answers::add);
        // The stub shows the interstitial in a Dialog, which Robolectric records as the latest
        // dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Dismissal runs onAdDismiss from the dialog's listener; after the main looper is idled,
        // hasInterstitialAd reports false.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads.hasInterstitialAd(null));

        // This third show answers false because no ad is ready at the moment of the call, yet a
        // second, different dialog ends up showing.
        ads.showInterstitialAd("unknown", answers::add);
        assertEquals(List.of(false, true, false), answers);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoPlaysOnlyAfterInitAndRunsSuccessOnGLThread() throws Exception {
        List<String> ran = new ArrayList<>();
        // Before init, nothing runs, not even onNoAd, even after the GL thread has drained.
        ads.showRewardVideo("unknown", () -> ran.add("success"), () -> ran.add("fail"), () -> ran.add("noAd"));
        waitForGLThread();
        assertTrue(ran.isEmpty());

        ads.init(CONFIG);
        // Only success runs, and it is expected on the thread named GLThread.
        ads.showRewardVideo("unknown", () -> ran.add("success " + Thread.currentThread().getName()),
                () -> ran.add("fail"), () -> ran.add("noAd"));
        waitForGLThread();
        assertEquals(List.of("success GLThread"), ran);

        // The preload after this show fails; the show itself has ended well.
        ads.showRewardVideo("", () -> ran.add("success"), () -> ran.add("fail"), () -> ran.add("noAd"));
        // Success ran once more, so a failing preload afterwards does not turn this show into fail
        // or noAd.
        waitForGLThread();
        assertEquals(List.of("success GLThread", "success"), ran);
    }

    @Test
    public void rewardVideoRunsNoAdOnGLThreadWhenNoneCached() throws Exception {
        List<String> ran = new ArrayList<>();
        // The app id lets init succeed, but with no default reward-video id nothing is preloaded.
        ads.init("{\"appid\":\"5001\"}");
        assertFalse(ads.hasRewardVideo());

        // With nothing cached, only onNoAd runs, and it runs on the GL thread just as success
        // does.
        ads.showRewardVideo("unknown", () -> ran.add("success"), () -> ran.add("fail"),
                () -> ran.add("noAd " + Thread.currentThread().getName()));
        waitForGLThread();
        assertEquals(List.of("noAd GLThread"), ran);
    }
}
