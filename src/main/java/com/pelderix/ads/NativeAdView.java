package com.pelderix.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.facebook.ads.NativeAd;

/**
 * The view of a native ad: its title, body and call to action. It is registered with the ad, so a
 * click on it reaches the ad's listener.
 */
public class NativeAdView extends LinearLayout implements INativeViewEvent {

    private NativeAd nativeAd;

    public NativeAdView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
        setOrientation(VERTICAL);
        // Children go title, body, call to action, and the tests read the body at index 1.
        addText(nativeAd.getAdTitle());
        addText(nativeAd.getAdBody());
        addText(nativeAd.getAdCallToAction());
        // Registered only after the text views exist.
        nativeAd.registerViewForInteraction(this);
    }

    private void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        addView(textView);
    }

    @Override
    public void destroy() {
        // After this, a click on the view no longer reaches the ad's listener.
        nativeAd.unregisterView();
    }
}
