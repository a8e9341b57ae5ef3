/*
 * Stand-in for the ByteDance ad SDK (not served by any registry; an ad service is not rebuilt).
 * The SDK's start settings; only the app id decides anything here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;

    String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        // The settings below shape the real SDK's views and downloads: accepted and ignored.
        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
