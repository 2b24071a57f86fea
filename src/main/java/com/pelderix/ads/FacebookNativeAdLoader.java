/*
 * Loads a Facebook native ad for one placement and reports the result through AdLoadTracker.
 * loadAd3 builds the NativeAd on the UI thread with this loader as its listener. onAdLoaded copies
 * the ad's text and icon into adInfo before notifying, and createNativeView then wraps that same
 * NativeAd in a view. The nativeAd field is shared by loading, the callbacks, view creation and
 * destroy.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeAdLoader extends AdLoader implements AdListener {

    private Context context;
    private AdConfig adConfig;
    private String placementId;

    private NativeAd nativeAd;

    public FacebookNativeAdLoader(final Context context, AdConfig adConfig, String placementId, AdCallback callback) {
        super(callback);
        this.context = context;
        this.adConfig = adConfig;
        this.placementId = placementId;
    }

    @Override
    public void loadAd3() {
        // The inherited loading flag is cleared as soon as the load is scheduled, not when it
        // finishes.
        isLoading.set(false);

        // nativeAd stays null until this runnable runs, so createNativeView or destroy called
        // earlier see null or the previous ad.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAd = new NativeAd(context, placementId);
                nativeAd.setAdListener(FacebookNativeAdLoader.this);
                nativeAd.loadAd();
            }
        });
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        // Destroys any earlier view first, so a loader holds at most one view at a time.
        if (nativeView != null) {
            nativeView.destroy();
        }
        // Uses the context passed in, not the one stored at construction, and wraps whatever
        // nativeAd is current.
        nativeView = new NativeAdView(context, nativeAd);
        return nativeView;
    }


    @Override
    public String getAdType() {
        // Native ad type
        return "2";
    }

    @Override
    public void destroy() {
        // Releases only the ad; nativeView is left as it is.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        // The same code is reported for every error; the SDK message is only logged.
        AdLoadTracker.notifyLoadFailed(this, "2001");

        AdLog.log("facebook status : " + adError.getErrorMessage());
    }


    @Override
    public void onAdLoaded(Ad ad) {
        // A new AdInfo is built on each load; type 2 matches getAdType.
        adInfo = new AdInfo();
        adInfo.setDesc(nativeAd.getAdBody());
        adInfo.setType(2);

        // Icon is optional, so iconUrl stays unset when the ad has none.
        if (nativeAd.getAdIcon() != null) {
            adInfo.setIconUrl(nativeAd.getAdIcon().getUrl());
        }

        adInfo.setCallToActionText(nativeAd.getAdCallToAction());
        adInfo.setTitle(nativeAd.getAdTitle());

        // Notified last, so listeners see the filled adInfo.
        AdLoadTracker.notifyLoaded(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdLoadTracker.notifyClicked(this);
        // Reports the click under type "2" with a tracking ID that AdHelper derives from adConfig
        // for type 2.
        AdTracker.getInstance().reportClick(context, "2"
                , placementId, AdHelper.getTrackingId(adConfig, 2), 1, ad);
    }

    /**
     * Impressions are not reported by this loader.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }


}
