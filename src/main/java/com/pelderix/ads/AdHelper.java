package com.pelderix.ads;

public class AdHelper {

    /**
     * The tracking id that the placement holds for an ad type, or null when it has none.
     */
    public static String getTrackingId(AdConfig adConfig, int adType) {
        // adType is boxed to an Integer key to match the map's keys.
        return adConfig.getTrackingIds().get(adType);
    }
}
