/*
 * Handles login requests for the platform names accepted by login, and reports every result as a
 * hand-built JSON string through NativeAgent.invokeAsyncCallback under the "login" method. An
 * unknown type gets a fail result with errCode -1. An accepted type goes through loginBasic, which
 * takes the account code from getAccountCode. When no user id is given, getAccountCode builds one
 * from the device id.
 */
package com.qy.android;

import android.util.Log;

import com.qy.android.exception.ReflectException;
import com.qy.android.helper.ContextHelper;
import com.qy.android.util.DeviceIdUtil;

import java.util.UUID;

/**
 * 账号SDK
 *
 */
public class PlatformAccount {
    public static final String TAG = "PlatformAccount";

    /**
     * A null or empty userId becomes "login_" plus the platform type plus a device id, for example
     * "login_taptap_<deviceId>". If the device lookup throws an Error or ReflectException, a
     * random UUID takes its place. A non-empty userId is returned unchanged.
     */
    protected static String getAccountCode(String userId) {
        if (userId == null || userId.length() == 0) {
            String tmpId = "";
            try {
                tmpId = DeviceIdUtil.getDeviceId(ContextHelper.getContext());
            }
            catch (Error | ReflectException e) {
                tmpId = UUID.randomUUID().toString();
            }
            finally {
                // Placed in finally, so the prefix is applied whether the device id or the UUID
                // was used.
                userId = "login_" + PlatformAccount.getPlatformType() + "_" + tmpId;
            }
        }
        Log.i(TAG, "getAccountCode: " + userId);
        return userId;
    }

    protected static void invokeLoginCallbackFail(String callbackId, String tag, Integer errCode, String msg) {
        // Appending "" turns a null msg into "null", so replaceAll never runs on null.
        msg += "";
        // Escapes each double quote, so say "hi" becomes say \"hi\" and the errMsg string stays
        // valid JSON.
        msg = msg.replaceAll("\\\"", "\\\\\"");
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"platformType\":\"" + tag + "\"");
        sb.append(",\"errCode\":" + errCode);
        sb.append(",\"errMsg\":\"" + msg + "\"");
        sb.append("}");
        NativeAgent.invokeAsyncCallback(PlatformAccount.class, "login", callbackId, sb.toString());
    }

    protected static void invokeLoginCallbackSuccess(String callbackId, String tag, String data) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"platformType\":\"" + tag + "\"");
        // data is inserted without quotes or escaping, so callers must pass a complete JSON value.
        sb.append(",\"data\":" + data);
        sb.append("}");
        NativeAgent.invokeAsyncCallback(PlatformAccount.class, "login", callbackId, sb.toString());
    }

    public static void login(String callbackId, String type, String userId) {
        // An unrecognized type is logged and answered with the fail result.
        if (!"haoyou".equals(type) && !"taptap".equals(type) && !"moMoYu".equals(type) && !"google".equals(type)) {
            Log.e(PlatformAccount.class.getName(), "未能识别目标平台 " + type);
            invokeLoginCallbackFail(callbackId, type, -1, "未能识别目标平台 " + type);
            return;
        }
        loginBasic(callbackId, type, userId);
    }

    protected static void loginBasic(String callbackId, String type, String userId) {
        String accountCode = getAccountCode(userId);
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"code\":\"" + accountCode + "\"");
        sb.append("}");

        //成功返回成功
        invokeLoginCallbackSuccess(callbackId, type, sb.toString());
    }

    public static String getPlatformType() {
        return "taptap";
    }

    public static String getAdPlatformType() {
        return "PlatformAdsByteDance";
    }
}
