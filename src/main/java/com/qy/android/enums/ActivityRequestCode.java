/*
 * Request codes for activity results, with a reverse lookup from the raw int.
 */
package com.qy.android.enums;

public enum ActivityRequestCode {
    unKnow(0X00000000),
    loginHuaWei(0X00001001),//华为
    ;
    private final int code;

    ActivityRequestCode(int code) {
        this.code = code;
    }

    /**
     * Scans the constants in order. A code matching none of them, such as 5, yields unKnow.
     */
    public static ActivityRequestCode fromCode(int code) {
        ActivityRequestCode result = unKnow;
        for (ActivityRequestCode item : values()) {
            if (item.code == code) {
                result = item;
                break;
            }
        }
        return result;
    }

    public int getCode() {
        return code;
    }
}
