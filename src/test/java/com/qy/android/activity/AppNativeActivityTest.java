/*
 * Exercises the game activity under Robolectric. The tests cover where the banner container sits
 * in the view tree and that the activity registers with ContextHelper and the ad controller. They
 * also cover how ContextHelper runs UI tasks and hands scripts to the JS bridge. The @Before
 * method gives each test a freshly built, started and resumed activity.
 */
package com.qy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qufanggame.shumi.tt.R;
import com.qy.android.ad.AdController;
import com.qy.android.ad.TTAdController;
import com.qy.android.helper.ContextHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppNativeActivityTest {
    /**
     * Kept so a test can drive the lifecycle further, as the first test does with a stop and
     * restart.
     */
    private ActivityController<AppNativeActivity> controller;
    private AppNativeActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppNativeActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startShowsBannerAreaInEngineFrame() throws Exception {
        View container = activity.findViewById(R.id.express_container);
        ViewGroup frame = (ViewGroup) container.getParent();
        // The container's parent must be the same frame that holds the GL surface view.
        assertSame(activity.getGLSurfaceView().getParent(), frame);
        int frameChildren = frame.getChildCount();
        // A full stop and restart runs onStart again; an unchanged child count shows the container
        // is not added a second time.
        controller.pause().stop().restart().start().resume();
        assertEquals(frameChildren, frame.getChildCount());
        assertEquals(PixelFormat.TRANSLUCENT,
                shadowOf(activity.getGLSurfaceView()).getFakeSurfaceHolder().getRequestedFormat());
        assertSame(activity, ContextHelper.getActivity());
        // The ad controller must hold this same activity, not an earlier one.
        assertSame(activity, ((TTAdController) AdController.getPlatformAds()).activity);
    }

    @Test
    public void runOnThreadUIRunsTaskOnMainThreadAndSurvivesThrow() {
        List<Thread> ran = new ArrayList<>();
        // The first task throws; the second must still run afterwards, so one failing task does
        // not stop the queue or the main looper.
        ContextHelper.runOnThreadUI(() -> {
            throw new IllegalStateException("task fails");
        });
        ContextHelper.runOnThreadUI(() -> ran.add(Thread.currentThread()));
        // Nothing has run until the main looper is idled, so runOnThreadUI posts the task rather
        // than running it inline.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
    }

    @Test
    public void evalJsScriptHandsScriptToBridgeAndResultToCallback() throws Exception {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        // The callback is expected to receive 1 for this script; the poll waits up to five seconds
        // in case the result arrives from another thread.
        ContextHelper.evalJsScript("cc.game.pause();", results::add);
        assertEquals(1, results.poll(5, TimeUnit.SECONDS));
        // The bridge logs each script it evaluates under its TAG, which is how the script text is
        // checked here.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0);
        assertEquals("cc.game.pause();", item.msg);
    }
}
