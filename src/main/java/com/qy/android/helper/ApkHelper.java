/*
 * Reads the installed package's signing certificate fingerprint and its package name through the
 * current context, falling back to a default when the lookup fails.
 */
package com.qy.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class ApkHelper {
    public static String getApkSignatures() {
        String sig = null;
        try {
            // The context must be an Activity. Any other type throws ClassCastException, which is
            // caught below and leaves the result null.
            Activity activity = (Activity) ContextHelper.getContext();
            PackageInfo pi = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, giving an uppercase, colon-separated SHA-1 hex
            // string.
            Signature signature = pi.signatures[0];
            sig = CryptoHelper.sha1(signature.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sig;
    }

    public static String getApkPackageName() {
        return getApkPackageName("yokai");
    }

    public static String getApkPackageName(String def) {
        // Returned unchanged if the context or package lookup throws.
        String packageName = def;
        try {
            Activity activity = (Activity) ContextHelper.getContext();
            Context ctx = activity.getApplicationContext();
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return packageName;
    }
}
