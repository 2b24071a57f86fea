/*
 * Wraps a Facebook Audience Network AdView behind the IBannerEvent interface, so the mediation SDK
 * can show a banner in a host container. The constructor stores the container, config, placement
 * id and listener, and builds one Facebook AdListener. That listener passes ready, fail and click
 * events on to the BannerAdListener and sends stat and click reports. loadAndShow fills adParams,
 * creates and attaches the AdView on the first usable call, then requests an ad. destroy releases
 * the view.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBannerAd implements IBannerEvent {

    private BannerAdListener bannerListener;
    private AdView adView;
    private ViewGroup container;
    /**
     * Filled in loadAndShow and read by the reports in onAdLoaded, so those reports carry the id
     * and size of the latest load.
     */
    private AdParams adParams = new AdParams();
    private AdConfig adConfig;
    private String placementId;
    private AdListener facebookListener;

    public FacebookBannerAd(ViewGroup container, AdConfig adConfig, String placementId, BannerAdListener listener) {
        bannerListener = listener;
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.container = container;
        // This single listener is attached to the AdView when the view is built, so every later
        // load reports through these callbacks.
        facebookListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                if (bannerListener != null) {
                    bannerListener.onADFail("2001");
                }
                AdLog.log("facebook failed :" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (bannerListener != null) {
                    bannerListener.onADReady();
                }
                // The reports need a Context, which is taken from the container, so they are
                // skipped when there is none.
                if (FacebookBannerAd.this.container != null) {
                    AdStatReporter.report(FacebookBannerAd.this.container.getContext(), adParams, "0", "4");
                    AdStatReporter.report(FacebookBannerAd.this.container.getContext(), adParams, "2", "2");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (bannerListener != null) {
                    bannerListener.onADClick();
                }
                // The tracking id comes from the ad config with index 2, next to the same
                // placement id the view was built with.
                AdTracker.getInstance().reportClick(FacebookBannerAd.this.container.getContext(), "2",
                        FacebookBannerAd.this.placementId, AdHelper.getTrackingId(FacebookBannerAd.this.adConfig, 2), 0, ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        adParams.setId(adConfig.getId());
        adParams.setHeight(height);
        adParams.setWidth(width);
        AdStatReporter.report(context, adParams, "2", "1");
        // The view is built once; later calls skip straight to loadAd on the same view.
        if (adView == null) {
            // Without a container there is nowhere to add the view, so it fails with "2011" before
            // any load.
            if (container == null) {
                if (bannerListener != null) {
                    bannerListener.onADFail("2011");
                }
                return;
            }
            try {
                // A 320 by 100 request selects BANNER_HEIGHT_90, and any other pair, such as 300
                // by 250, keeps BANNER_HEIGHT_50.
                AdSize size = AdSize.BANNER_HEIGHT_50;
                if (width == 320 && height == 50) {
                    size = AdSize.BANNER_HEIGHT_50;
                }
                if (width == 320 && height == 100) {
                    size = AdSize.BANNER_HEIGHT_90;
                }
                // The application context lets the view be built apart from the container's own
                // Context.
                adView = new AdView(container.getContext().getApplicationContext(), placementId, size);
                adView.setAdListener(facebookListener);
                container.addView(adView);
            } catch (Exception e) {
                if (bannerListener != null) {
                    bannerListener.onADFail("2004");
                }
                return;
            }
        }
        if (adView != null) {
            adView.loadAd();
        } else if (bannerListener != null) {
            bannerListener.onADFail("2012");
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
