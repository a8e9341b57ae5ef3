/*
 * Stand-in for the ByteDance ad SDK (not served by any registry; an ad service is not rebuilt).
 * An ad request: the code id, how many ads, and the size an express ad view is given.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId = "";
    private int adCount = 1;
    private float expressWidth, expressHeight;

    String getCodeId() {
        return codeId;
    }

    int getAdCount() {
        return adCount;
    }

    float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /** No deep links here: accepted and ignored. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** Image ads have no image here: accepted and ignored. */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        /** No video is played here: accepted and ignored. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
