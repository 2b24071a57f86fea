package com.pelderix.ads;

import com.aiming.mdt.sdk.bean.AdInfo;

/**
 * What the mediation SDK hands a loader, to be told of its ad.
 */
public interface AdCallback {

    /**
     * Receives the loader's adInfo when AdLoadTracker.notifyLoaded runs.
     */
    void onAdLoaded(AdInfo adInfo);

    void onAdFailed(String error);

    void onAdClicked();
}
