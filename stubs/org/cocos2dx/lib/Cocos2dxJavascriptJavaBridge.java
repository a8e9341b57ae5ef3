/*
 * Stand-in for the cocos2d-x engine's JavaScript bridge. There is no JS engine here: evalString
 * logs the script it is handed under the tag "JsBridge", so a run shows what the game would have
 * been handed, and answers 1 when it was handed a script, 0 when not.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    public static int evalString(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        Log.i(TAG, value);
        return 1;
    }
}
