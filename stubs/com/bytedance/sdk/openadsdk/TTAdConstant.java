/*
 * Stand-in for the ByteDance ad SDK (not served by any registry; an ad service is not rebuilt).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
