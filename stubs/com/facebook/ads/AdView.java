/*
 * Stand-in for Facebook Audience Network's banner AdView. There is no ad server: a load answers on
 * the main looper, onError when the placement id is empty, else onAdLoaded. The view is a plain
 * grey bar as high as its AdSize, and a click on it reaches onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never reaches onLoggingImpression, unlike the real AdView; with no listener set, a load does
     * nothing at all.
     */
    public void loadAd() {
        if (listener != null) {
            answer(this, placementId, listener);
        }
    }

    /** There is no ad server: a load answers on the main looper, an error for an empty placement id. */
    static void answer(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(ad, new AdError("empty placement id"));
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
