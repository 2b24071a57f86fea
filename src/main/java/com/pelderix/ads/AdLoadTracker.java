package com.pelderix.ads;

/**
 * Tells a loader's AdCallback what became of its ad.
 */
public class AdLoadTracker {

    public static void notifyLoaded(AdLoader loader) {
        // Reads the package-private callback field, so this class has to stay in com.pelderix.ads.
        loader.callback.onAdLoaded(loader.adInfo);
    }

    public static void notifyLoadFailed(AdLoader loader, String error) {
        loader.callback.onAdFailed(error);
    }

    public static void notifyClicked(AdLoader loader) {
        loader.callback.onAdClicked();
    }
}
