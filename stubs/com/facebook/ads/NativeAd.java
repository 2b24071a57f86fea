/*
 * Stand-in for Facebook Audience Network's NativeAd. There is no ad server: a load takes the
 * title, body, icon URL and call to action last handed to serve() (null when nothing was), and
 * answers on the main looper, onError when the placement id is empty, else onAdLoaded. A click on
 * the view registered for interaction reaches onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private static String[] served = new String[4];

    private final String placementId;
    private AdListener listener;
    private String[] content = new String[4];
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** What the next loads get: there is no ad server to ask. */
    public static void serve(String title, String body, String iconUrl, String callToAction) {
        served = new String[]{title, body, iconUrl, callToAction};
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Copies what serve() last set, so a later serve() leaves this ad unchanged; the real
        // NativeAd asks a server.
        content = served.clone();
        if (listener != null) {
            AdView.answer(this, placementId, listener);
        }
    }

    public String getAdTitle() {
        return content[0];
    }

    public String getAdBody() {
        return content[1];
    }

    public Image getAdIcon() {
        return content[2] == null ? null : new Image(content[2]);
    }

    public String getAdCallToAction() {
        return content[3];
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        listener = null;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
