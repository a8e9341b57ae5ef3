/*
 * Null-safe string comparison, emptiness tests, reversal, and a guess at which charset can
 * represent a string.
 */
package com.qy.android.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {
    /**
     * Two nulls are equal and one null is unequal; otherwise String.equals decides.
     */
    public static boolean equalsStr(String str1, String str2) {
        if (str1 == null && str2 != null)  //不相等
            return false;
        else if (str1 != null && str2 == null) //不相等
            return false;
        else if (str1 == null && str2 == null) //相等
            return true;
        return str1.equals(str2);
    }

    public static boolean equalsStrTrim(String str1, String str2) {
        if (str1 == null && str2 != null)  //不相等
            return false;
        else if (str1 != null && str2 == null) //不相等
            return false;
        else if (str1 == null && str2 == null) //相等
            return true;
        return str1.trim().equals(str2.trim());
    }

    /**
     * Returns the first charset whose encode and decode round trip gives back the same text, so
     * plain ASCII such as abc stops at GB2312. Null, empty or unmatched input gives GBK.
     */
    public static String getStringEncoding(String str) {
        if (isNotEmpty(str)) {
            String[] encodes = new String[]{"GB2312", "ISO-8859-1", "UTF-8", "GBK"};
            for (int i = 0; i < encodes.length; i++) {
                String encode = encodes[i];
                try {
                    byte[] sBytes = str.getBytes(encode);
                    String newStr = new String(sBytes, encode);
                    if (equalsStr(str, newStr)) return encode;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return "GBK";
    }

    public static boolean isEmpty(String str) {
        // Only null and zero length count as empty, so a string of spaces is not empty.
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String reverse(String str) {
        // A null str throws NullPointerException. StringBuffer.reverse keeps surrogate pairs in
        // order.
        StringBuffer buffer = new StringBuffer(str);
        buffer.reverse();
        return buffer.toString();
    }
}
