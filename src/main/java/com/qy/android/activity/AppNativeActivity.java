/*
 * Cocos activity that runs posted tasks on the main thread, starts the ad platform in onCreate and
 * gives a banner container to TTAdController in onStart. Tasks sent to runOnThreadUI go to a
 * main-looper Handler, and handleMessage runs those tagged runInThreadUI. tryLogin stores the
 * login callback in a static field and sets isTryLogin when account setup is not yet marked done.
 */
package com.qy.android.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.qufanggame.shumi.tt.R;
import com.qy.android.ad.AdController;
import com.qy.android.ad.TTAdController;
import com.qy.android.enums.HandlerWhat;
import com.qy.android.interfaces.ICallbackResult;
import com.qy.android.util.MyUtil;

import org.cocos2dx.javascript.AppActivity;

public class AppNativeActivity extends AppActivity implements Handler.Callback {
    static boolean isAccountInit = false;
    static boolean isTryLogin = false;
    static ICallbackResult mILoginCallBack;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);


    /**
     * isTryLogin ends up as the opposite of isAccountInit at the time of the call.
     */
    public static void tryLogin(ICallbackResult loginCallback) {
        mILoginCallBack = loginCallback;
        if (isAccountInit) {
            isTryLogin = false;
        }
        else {
            isTryLogin = true;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        HandlerWhat what = HandlerWhat.fromCode(msg.what);
        switch (what) {
            case runInThreadUI:
                MyUtil.tryRun((Runnable) msg.obj);
                break;
        }
        // Returning false also lets the Handler's own handleMessage see the message.
        return false;
    }

    /**
     * Runs the task on the main thread through handleMessage; ContextHelper.runOnThreadUI calls it.
     */
    public void runOnThreadUI(Runnable run) {
        handler.sendMessage(handler.obtainMessage(HandlerWhat.runInThreadUI.getCode(), run));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdController.getPlatformAds().initActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cast requires the platform ads object to be a TTAdController, or a
        // ClassCastException is thrown.
        TTAdController controller = (TTAdController) AdController.getPlatformAds();
        // onStart runs again after each return from the background; the banner layout is added once.
        if (findViewById(R.id.express_container) == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.activity_native_express, null);
            mFrameLayout.addView(view);
        }
        //use transparent materials
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Looked up after the possible inflate, so the container exists here on every start.
        controller.setBannerLayout(findViewById(R.id.express_container));
    }
}
