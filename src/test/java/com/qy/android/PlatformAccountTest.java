/*
 * Checks that PlatformAccount login answers reach the game's JavaScript as
 * NativeAgent.invokeAsyncCallback scripts. Each test builds the activity first, makes the calls,
 * then drains the GL thread and reads the scripts the Cocos JS bridge logged under its tag in
 * Robolectric. The expected strings pin the exact form of each script: quoted class name, method
 * and callback id, then the result object as raw JSON.
 */
package com.qy.android;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.qy.android.activity.AppNativeActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformAccountTest {
    /**
     * Everything in a login answer up to the callback id; the class name is quoted because
     * NativeAgent passes cls.getName() through JSONObject.quote.
     */
    private static final String PREFIX = "NativeAgent.invokeAsyncCallback(\"com.qy.android.PlatformAccount\",\"login\",";

    /** The scripts the bridge was handed, once the GL thread has run everything queued before. */
    private List<String> bridgeScripts(AppNativeActivity activity) throws InterruptedException {
        // The latch task is queued behind the GL work posted earlier, so once it counts down, the
        // earlier scripts have reached the bridge; if the thread stalls past five seconds, the
        // asserts that follow see too few scripts.
        CountDownLatch done = new CountDownLatch(1);
        activity.runOnGLThread(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        // ShadowLog keeps every item logged during the test, so the list holds all scripts in the
        // order they were logged.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void loginAnswersGameJsForKnownEmptyAndUnknownTypes() throws Exception {
        AppNativeActivity activity = Robolectric.buildActivity(AppNativeActivity.class).setup().get();
        // The empty-code login below expects a code built from this id, login_taptap_ followed by
        // a1b2c3.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // Three cases: a known type with a user id, a known type with an empty id, and a type that
        // is not recognised.
        PlatformAccount.login("cb1", "taptap", "u42");
        PlatformAccount.login("cb2", "google", "");
        PlatformAccount.login("cb3", "weibo", "u1");

        List<String> scripts = bridgeScripts(activity);
        // One script per login, the failed one included.
        assertEquals(3, scripts.size());
        assertEquals(PREFIX + "\"cb1\",{\"platformType\":\"taptap\",\"data\":{\"code\":\"u42\"}});", scripts.get(0));
        assertEquals(PREFIX + "\"cb2\",{\"platformType\":\"google\",\"data\":{\"code\":\"login_taptap_a1b2c3\"}});", scripts.get(1));
        // The fail payload is parsed rather than compared as a string, so the order of its keys
        // does not matter.
        JSONObject fail = resultOf(scripts.get(2), "cb3");
        assertEquals("weibo", fail.getString("platformType"));
        assertEquals(-1, fail.getInt("errCode"));
        // The message is fixed text followed by the unrecognised type name.
        assertEquals("未能识别目标平台 weibo", fail.getString("errMsg"));
    }

    @Test
    public void failResultWithQuotesStaysValidJson() throws Exception {
        AppNativeActivity activity = Robolectric.buildActivity(AppNativeActivity.class).setup().get();
        // The quotes inside the message check escaping: unescaped, they would end the JSON string
        // early and the parse in resultOf would throw.
        PlatformAccount.invokeLoginCallbackFail("cb4", "haoyou", 7, "say \"no\"");

        JSONObject fail = resultOf(bridgeScripts(activity).get(0), "cb4");
        assertEquals("say \"no\"", fail.getString("errMsg"));
    }

    /**
     * Checks that the script starts with the prefix and callback id, then parses the part between
     * that head and the final two characters as JSON. For example, PREFIX + "cb3",{...}); loses
     * its head and its closing ); to leave {...}.
     */
    private static JSONObject resultOf(String script, String callbackId) throws Exception {
        String head = PREFIX + "\"" + callbackId + "\",";
        assertEquals(head, script.substring(0, head.length()));
        return new JSONObject(script.substring(head.length(), script.length() - 2));
    }
}
