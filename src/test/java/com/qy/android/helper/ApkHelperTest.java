/*
 * Checks ApkHelper's package name and signing certificate fingerprint against a signature set in
 * Robolectric's package info, and checks the text format of CryptoHelper's digests.
 */
package com.qy.android.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.qy.android.activity.AppNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ApkHelperTest {
    @Test
    public void apkPackageNameAndSigningCertificateSha1() {
        AppNativeActivity activity = Robolectric.buildActivity(AppNativeActivity.class).setup().get();
        // Replaces the app's signatures with one made from fixed bytes, so the SHA-1 fingerprint
        // expected below is fixed.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature("signing-cert".getBytes(StandardCharsets.US_ASCII))};

        assertEquals("com.qufanggame.shumi.tt", ApkHelper.getApkPackageName());
        // Twenty digest bytes as upper-case hex pairs joined by colons.
        assertEquals("4F:12:AE:1E:A1:64:3F:D1:D7:07:81:C5:35:5F:EF:94:93:42:11:C0", ApkHelper.getApkSignatures());
    }

    @Test
    public void digestIsUpperHexJoinedByColons() {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        // SHA-1 gives 20 bytes, and 20 two-digit pairs plus 19 colons make 59 characters.
        assertEquals(59, CryptoHelper.sha1(abc).length());
        assertEquals("BA:78:16:BF", CryptoHelper.sha256(abc).substring(0, 11));
        // An algorithm name the platform does not know gives null rather than an exception.
        assertEquals(null, CryptoHelper.digest(abc, "no-such-digest"));
    }
}
