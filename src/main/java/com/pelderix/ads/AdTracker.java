/*
 * Reports clicks through one shared instance: each click becomes one AdLog line that holds the ad
 * type, placement id, tracking id and source number.
 */
package com.pelderix.ads;

import android.content.Context;

import com.facebook.ads.Ad;

/**
 * Reports ad clicks.
 */
public class AdTracker {

    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void reportClick(Context context, String adType, String placementId, String trackingId, int source, Ad ad) {
        AdLog.log("click type=" + adType + " placement=" + placementId + " tracking=" + trackingId + " source=" + source);
    }
}
