/*
 * Hashes bytes and formats the digest as uppercase, colon-separated hex pairs.
 */
package com.qy.android.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CryptoHelper {
    public static String digest(byte[] input, String algorithm) {
        String res = null;
        try {
            MessageDigest dig = MessageDigest.getInstance(algorithm);
            byte[] result = dig.digest(input);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // Masking turns a signed byte into 0–255. Byte -1 gives FF and byte 10 gives A,
                // which is padded below to 0A, so {10, -1} becomes 0A:FF.
                String hexString = Integer.toHexString(result[i] & 0xFF).toUpperCase(Locale.US);
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString).append(":");
            }
            // Drops the trailing colon. An unknown algorithm name skips this step, and the method
            // returns null.
            res = sb.substring(0, sb.length() - 1);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public static String sha1(byte[] input) {
        return digest(input, "sha1");
    }

    public static String sha256(byte[] input) {
        return digest(input, "sha256");
    }
}
