package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of an adapter that loads a native ad for the mediation SDK.
 */
public abstract class AdLoader {

    protected final AtomicBoolean isLoading = new AtomicBoolean(false);
    protected AdInfo adInfo;
    protected INativeViewEvent nativeView;
    /**
     * Package-private and final: it is set once per loader, and AdLoadTracker reads it to tell the
     * caller.
     */
    final AdCallback callback;

    public AdLoader(AdCallback callback) {
        this.callback = callback;
    }

    public abstract void loadAd3();

    public abstract INativeViewEvent createNativeView(Context context);

    public abstract String getAdType();

    public abstract void destroy();
}
