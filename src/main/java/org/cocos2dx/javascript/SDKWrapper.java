package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Holds the running game activity; ContextHelper reaches getInstance and getContext by reflection.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private Context context;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
