/*
 * Reaches the app's context through reflection and uses it to post work onto the GL or UI thread
 * and to evaluate JavaScript on the GL thread. Posting failures are printed rather than thrown, so
 * a task that cannot be posted simply never runs. A separately stored Application is kept for
 * callers that need it, and it stays null until setApplication is called.
 */
package com.qy.android.helper;

import android.app.Application;
import android.content.Context;

import com.qy.android.exception.ReflectException;
import com.qy.android.interfaces.ICallbackResult;
import com.qy.android.util.ReflectUtil;

import org.cocos2dx.javascript.AppActivity;

public class ContextHelper {
    protected static Application s_application;

    public static void evalJsScript(String script) {
        evalJsScript(script, null);
    }

    /**
     * Throws ClassCastException if the context is not an AppActivity.
     */
    public static AppActivity getActivity() throws ReflectException {
        return (AppActivity) getContext();
    }

    public static Application getApplication() {
        return s_application;
    }

    /**
     * Calls SDKWrapper's static getInstance, then getContext on the returned object, both with no
     * arguments. A missing class or method throws ReflectException.
     */
    public static Context getContext() throws ReflectException {
        Class[] cs = new Class[0];
        Object wrapper = ReflectUtil.invokeStaticMethod("org.cocos2dx.javascript.SDKWrapper", "getInstance", cs);
        return (Context) ReflectUtil.invokeMethod(wrapper, "getContext", cs);
    }

    public static void runOnThreadGL(final Runnable run) {
        try {
            ReflectUtil.invokeMethod(getContext(), "runOnGLThread", new Class[]{Runnable.class}, run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runOnThreadUI(final Runnable run) {
        try {
            ReflectUtil.invokeMethod(getContext(), "runOnThreadUI", new Class[]{Runnable.class}, run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setApplication(Application app) {
        s_application = app;
    }

    /**
     * On the GL thread, calls the bridge's static evalString and casts its result to R without a
     * check. A non-null callback then runs on the ThreadHelper pool, so it never runs on the GL
     * thread.
     */
    public static <R> void evalJsScript(final String script, final ICallbackResult<R> callbackResult) {
        runOnThreadGL(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = (R) Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge").getMethod("evalString", String.class).invoke(null, script);
                    if (callbackResult != null)
                        ThreadHelper.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callbackResult.onResultCallback(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
