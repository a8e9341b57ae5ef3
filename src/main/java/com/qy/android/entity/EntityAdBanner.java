/*
 * Banner ad wrapper that adds a show flag to the base load, show and destroy flow. show raises the
 * flag before delegating, destroy clears it first, and a null flag reads as false.
 */
package com.qy.android.entity;

import com.qy.android.enums.AdStatus;

public class EntityAdBanner extends EntityAdBasic {
    private Boolean needShow;

    public EntityAdBanner() {
        super();

    }

    public void destroy() {
        this.needShow = false;
        super.destroy();
    }

    public boolean isNeedShow() {
        return this.needShow != null && this.needShow;
    }

    public void setNeedShow(Boolean isNeedShow) {
        this.needShow = isNeedShow;
    }

    public void show() {
        this.needShow = true;
        super.show();
    }

    /**
     * Assigns the inherited fields directly rather than through the setters.
     */
    public EntityAdBanner(String adUnitId, Object adView, AdStatus status, Boolean needShow) {
        this();
        this.adUnitId = adUnitId;
        this.adView = adView;
        this.status = status;
        this.needShow = needShow;
    }
}
