/*
 * Wraps an ad view object of unknown type and drives its load, show and destroy steps. Each step
 * runs an injected Runnable when one is set. Otherwise it calls the same-named no-argument method
 * on the view through ReflectUtil and records the new AdStatus. Reflection failures are printed,
 * not thrown, so callers see only the status.
 */
package com.qy.android.entity;

import com.qy.android.enums.AdStatus;
import com.qy.android.exception.ReflectException;
import com.qy.android.util.ReflectUtil;

public class EntityAdBasic {
    protected Object adView;
    /**
     * Starts at none. When an injected Runnable handles a step, this class leaves status
     * untouched, so that Runnable must call setStatus itself.
     */
    protected AdStatus status = AdStatus.none;
    protected String adUnitId;
    protected Runnable implLoad, implDestroy, implShow;

    public void destroy() {
        if (this.implDestroy != null) {
            this.implDestroy.run();
        } else {
            try {
                if (this.adView != null)
                    ReflectUtil.invokeMethod(this.adView, "destroy", new Class[0]);
                // Set only after the reflective call returns, so a failed destroy keeps the
                // previous status. A null view still counts as destroyed.
                this.status = AdStatus.destroy;
            } catch (ReflectException e) {
                e.printStackTrace();
            }
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Object getAdView() {
        return adView;
    }

    public AdStatus getStatus() {
        return this.status;
    }

    public boolean isLoaded() {
        return getStatus() == AdStatus.loaded;
    }

    public void load() {
        if (this.implLoad != null) {
            this.implLoad.run();
        } else
            try {
                // Marked request before the view is called, so it stays request even when the
                // reflective load fails.
                this.status = AdStatus.request;
                if (this.adView != null)
                    ReflectUtil.invokeMethod(this.adView, "load", new Class[0]);
            } catch (ReflectException e) {
                e.printStackTrace();
            }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdView(Object adView) {
        this.adView = adView;
    }

    public void setImplDestroy(Runnable run) {
        implDestroy = run;
    }

    public void setImplLoad(Runnable run) {
        implLoad = run;
    }

    public void setImplShow(Runnable run) {
        implShow = run;
    }

    public void setStatus(AdStatus status) {
        this.status = status;
    }

    public void show() {
        if (this.implShow != null) {
            this.implShow.run();
        } else
            try {
                if (this.adView != null)
                    ReflectUtil.invokeMethod(this.adView, "show", new Class[0]);
                this.status = AdStatus.display;
            } catch (ReflectException e) {
                e.printStackTrace();
            }
    }
}
