/*
 * Reward video ad that expires after a deadline and reports the reward outcome through one of two
 * callbacks.
 */
package com.qy.android.entity;

import com.qy.android.enums.AdStatus;

public class EntityAdRewardVideo extends EntityAdBasic {
    protected Boolean rewarded;
    protected Runnable successCallback, failCallback;
    protected long timeoutTime;

    /**
     * Loaded turns into timeout once the clock reaches timeoutTime, an absolute time in epoch
     * milliseconds. The inherited isLoaded goes through this check too.
     */
    public AdStatus getStatus() {
        if (this.status == AdStatus.loaded)
            if (System.currentTimeMillis() >= this.timeoutTime)
                this.status = AdStatus.timeout;
        return this.status;
    }

    /**
     * setReward and setCallback must be called first, because a null reward or callback throws
     * NullPointerException.
     */
    public void invokeCallback() {
        if (this.rewarded)
            this.successCallback.run();
        else
            this.failCallback.run();
    }

    public void setCallback(Runnable success, Runnable fail) {
        this.successCallback = success;
        this.failCallback = fail;
    }

    public void setReward(Boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void setTimeoutTime(long timeoutTime) {
        this.timeoutTime = timeoutTime;
    }
}
