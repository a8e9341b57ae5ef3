/*
 * Tests the ad entity classes. The tests cover how load, show and destroy on EntityAdBasic reach
 * the ad view and set its status, and what happens when the view throws or impl runnables take
 * over. They also cover the banner's need-show flag and the reward video's timeout and reward
 * callbacks. The ad views below share no type with the entities; they only have load, show and
 * destroy methods, which the entity is expected to call.
 */
package com.qy.android.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qy.android.enums.AdStatus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EntityAdTest {
    /**
     * Records each call in order, so a test can check which view methods ran and in what sequence.
     */
    public static class AdView {
        final List<String> calls = new ArrayList<>();

        public void load() {
            calls.add("load");
        }

        public void show() {
            calls.add("show");
        }

        public void destroy() {
            calls.add("destroy");
        }
    }

    /**
     * Every method throws, to check that a failing view call neither escapes the entity nor sets
     * the status that step would set.
     */
    public static class BrokenAdView {
        public void load() {
            throw new IllegalStateException();
        }

        public void show() {
            throw new IllegalStateException();
        }

        public void destroy() {
            throw new IllegalStateException();
        }
    }

    @Test
    public void loadShowDestroyCallTheAdViewAndSetStatus() {
        AdView view = new AdView();
        EntityAdBasic ad = new EntityAdBasic();
        ad.setAdView(view);
        assertEquals(AdStatus.none, ad.getStatus());
        // Each step sets its own status: none at the start, request after load, display after
        // show, destroy after destroy.
        ad.load();
        assertEquals(AdStatus.request, ad.getStatus());
        ad.show();
        assertEquals(AdStatus.display, ad.getStatus());
        ad.destroy();
        assertEquals(AdStatus.destroy, ad.getStatus());
        assertEquals(List.of("load", "show", "destroy"), view.calls);
    }

    @Test
    public void failedViewCallsKeepTheEarlierStatus() {
        EntityAdBasic ad = new EntityAdBasic();
        ad.setAdView(new BrokenAdView());
        // After a load whose view throws, the status is request all the same; a throwing show
        // leaves it at request rather than display.
        ad.load();
        assertEquals(AdStatus.request, ad.getStatus());
        ad.show();
        assertEquals(AdStatus.request, ad.getStatus());
        // Set to loaded by hand, the status stays loaded through a destroy whose view throws.
        ad.setStatus(AdStatus.loaded);
        ad.destroy();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void implRunnablesReplaceTheViewCallsAndLeaveStatus() {
        AdView view = new AdView();
        List<String> ran = new ArrayList<>();
        EntityAdBasic ad = new EntityAdBasic();
        ad.setAdView(view);
        ad.setImplLoad(() -> ran.add("load"));
        ad.setImplShow(() -> ran.add("show"));
        ad.setImplDestroy(() -> ran.add("destroy"));
        // With an impl runnable set, each step runs the runnable instead of the view method, and
        // the status stays none throughout.
        ad.load();
        ad.show();
        ad.destroy();
        assertEquals(List.of("load", "show", "destroy"), ran);
        assertTrue(view.calls.isEmpty());
        assertEquals(AdStatus.none, ad.getStatus());
    }

    @Test
    public void bannerNeedsShowFromShowUntilDestroy() {
        // Made as loaded with a view that throws; the flag follows the show and destroy calls on
        // the banner, not whether the view succeeded.
        EntityAdBanner banner = new EntityAdBanner("b1", new BrokenAdView(), AdStatus.loaded, null);
        assertFalse(banner.isNeedShow());
        banner.show();
        assertTrue(banner.isNeedShow());
        banner.destroy();
        assertFalse(banner.isNeedShow());
    }

    @Test
    public void rewardVideoTimesOutAndCallsBackByReward() {
        EntityAdRewardVideo video = new EntityAdRewardVideo();
        video.setStatus(AdStatus.loaded);
        // A timeout a minute ahead keeps a loaded video loaded; one a millisecond in the past
        // makes the status read as timeout.
        video.setTimeoutTime(System.currentTimeMillis() + 60_000);
        assertTrue(video.isLoaded());
        video.setTimeoutTime(System.currentTimeMillis() - 1);
        assertEquals(AdStatus.timeout, video.getStatus());

        List<String> ran = new ArrayList<>();
        // invokeCallback picks success or fail by the reward flag at the time of each call, and
        // each call runs just one of them.
        video.setCallback(() -> ran.add("success"), () -> ran.add("fail"));
        video.setReward(true);
        video.invokeCallback();
        video.setReward(false);
        video.invokeCallback();
        assertEquals(List.of("success", "fail"), ran);
    }
}
