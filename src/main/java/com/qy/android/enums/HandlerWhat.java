/*
 * Message codes with a reverse lookup from the raw int value.
 */
package com.qy.android.enums;

public enum HandlerWhat {
    unKnow(0X00000000),
    runInThreadUI(0X00010000),//在主线程中执行
    ;
    private final int code;

    HandlerWhat(int code) {
        this.code = code;
    }

    /**
     * Linear scan over the constants. Any unmatched code falls back to unKnow, which also owns
     * code 0.
     */
    public static HandlerWhat fromCode(int code) {
        HandlerWhat result = unKnow;
        for (HandlerWhat item : values()) {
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
