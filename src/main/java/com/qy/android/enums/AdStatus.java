/*
 * Lifecycle states recorded by the ad wrappers; none is the default.
 */
package com.qy.android.enums;

public enum AdStatus {
    none, request, timeout, fail, loaded, display, destroy,
}
