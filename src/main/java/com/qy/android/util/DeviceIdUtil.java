/*
 * Gives one identifier for the device, read from Android's secure settings through the context's
 * content resolver.
 */
package com.qy.android.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
    /**
     * The device's Settings.Secure.ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
