package com.qy.android;

import com.qy.android.helper.ContextHelper;

import org.json.JSONObject;

/**
 * Hands async results back to the game's JavaScript.
 */
public class NativeAgent {
    /**
     * Evaluates NativeAgent.invokeAsyncCallback("class name", "method", "callbackId", json) in the
     * game's JS on the GL thread; json is inserted as a JS object.
     */
    public static void invokeAsyncCallback(Class<?> cls, String method, String callbackId, String json) {
        String script = "NativeAgent.invokeAsyncCallback(" + JSONObject.quote(cls.getName()) + ","
                + JSONObject.quote(method) + "," + JSONObject.quote(callbackId) + "," + json + ");";
        ContextHelper.evalJsScript(script);
    }
}
