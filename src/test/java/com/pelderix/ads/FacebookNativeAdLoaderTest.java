/*
 * Tests FacebookNativeAdLoader through its AdCallback. A load reports nothing until the main
 * looper runs, then passes an AdInfo built from the served native ad. The view the loader creates
 * shows the ad's texts and forwards clicks to the callback, and to click tracking with source 1. A
 * missing icon, an empty placement id and a second view replacing the first are also covered.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdLoaderTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> told = new ArrayList<>();
    /**
     * Holds the AdInfo from the latest onAdLoaded, for field checks.
     */
    private AdInfo loaded;

    private FacebookNativeAdLoader load(String placementId) {
        FacebookNativeAdLoader loader = new FacebookNativeAdLoader(activity,
                new AdConfig("placement-7", Map.of(2, "tracking-2")), placementId, new AdCallback() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                loaded = adInfo;
                told.add("loaded");
            }

            @Override
            public void onAdFailed(String error) {
                told.add("failed " + error);
            }

            @Override
            public void onAdClicked() {
                told.add("clicked");
            }
        });
        loader.loadAd3();
        // Nothing is reported before the looper idles, which shows the load is posted rather than
        // run inline.
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void loadsBuildsAdInfoAndViewAndForwardsClick() {
        NativeAd.serve("Title", "Body", "https://icon.invalid/1.png", "Play");
        FacebookNativeAdLoader loader = load("fb-native");
        assertEquals("Title", loaded.getTitle());
        assertEquals("Body", loaded.getDesc());
        assertEquals("https://icon.invalid/1.png", loaded.getIconUrl());
        assertEquals("Play", loaded.getCallToActionText());
        // Type 2 is the key that holds tracking-2 in the config, so the click reports that
        // tracking id.
        assertEquals(2, loaded.getType());

        NativeAdView view = (NativeAdView) loader.createNativeView(activity);
        // Child 1 is the body, because NativeAdView adds the title, body and call to action in
        // that order.
        assertEquals("Body", ((TextView) view.getChildAt(1)).getText().toString());
        // Clears earlier log lines so only the click line is checked.
        FacebookBannerAdTest.logged();
        view.performClick();
        assertEquals(Arrays.asList("loaded", "clicked"), told);
        // The source here is 1, where the banner's click reports 0.
        assertEquals(Arrays.asList("click type=2 placement=fb-native tracking=tracking-2 source=1"),
                FacebookBannerAdTest.logged());
    }

    @Test
    public void adWithoutIconStillLoads() {
        NativeAd.serve("Title", "Body", null, "Play");
        load("fb-native");
        assertEquals(Arrays.asList("loaded"), told);
        // A null icon URL still loads, and the null is passed through.
        assertNull(loaded.getIconUrl());
    }

    @Test
    public void emptyPlacementFails() {
        load("");
        assertEquals(Arrays.asList("failed 2001"), told);
    }

    @Test
    public void secondViewDestroysTheFirst() {
        FacebookNativeAdLoader loader = load("fb-native");
        View first = (View) loader.createNativeView(activity);
        View second = (View) loader.createNativeView(activity);
        // Only the second view's click reaches the callback, since creating the second view ended
        // the first one's click forwarding.
        first.performClick();
        second.performClick();
        assertEquals(Arrays.asList("loaded", "clicked"), told);
    }
}
