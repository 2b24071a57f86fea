/*
 * Tests the Ixvotec overlay that IxvotecTestUtil adds to the host's content view. Pressing Set
 * sends the init message at once and the three ad requests exactly two seconds later. After that,
 * the request and show buttons send their messages with the typed ids, and the util's callbacks
 * change the overlay's button labels.
 */
package com.ixvotec;

import static com.ixvotec.IxvotecAdTestActivityTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixvotec.libcmplayadtestforunity.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxvotecTestUtilTest {

    @Test
    public void overlaySetsIdsAndRequestsAfterTwoSeconds() {
        Activity unity = Robolectric.setupActivity(Activity.class);
        FrameLayout playerView = new FrameLayout(unity);
        unity.setContentView(playerView);
        IxvotecTestUtil util = new IxvotecTestUtil();
        util.showIxvotecAdTestUI(unity, "Receiver");
        View panel = playerView.getChildAt(0);
        // The app id field starts with its default text before anything is typed.
        assertEquals("YOUR_APP_ID", ((EditText) panel.findViewById(R.id.et_set_admob_app_id)).getText().toString());
        ((EditText) panel.findViewById(R.id.et_set_admob_app_id)).setText("app~1");
        ((EditText) panel.findViewById(R.id.et_set_admob_interstitial_ad_unit_id)).setText("inter/2");
        ((EditText) panel.findViewById(R.id.et_set_admob_rw_ad_unit_id)).setText("video/3");
        ((EditText) panel.findViewById(R.id.et_set_admob_banner_ad_unit_id)).setText("banner/4");
        // Drops any messages sent while the overlay was shown, so the next check sees only Set's
        // output.
        sent();

        panel.findViewById(R.id.set_ad_id).performClick();
        assertEquals(Arrays.asList("Receiver.InitAdSDK(app~1)"), sent());
        // Idling 1999 ms and then 1 ms pins the delay at exactly 2000 ms: nothing arrives before
        // it, and all three requests arrive at the boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(sent().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("Receiver.RequestInterstitialAd(inter/2)", "Receiver.RequestRewardVideoAd(video/3)",
                "Receiver.RequestBannerAd(banner/4)"), sent());
        Button interstitial = panel.findViewById(R.id.interstitial_ad);
        Button video = panel.findViewById(R.id.reward_video_ad);
        // The delayed requests also switch both labels to loading.
        assertEquals("loading interstitial ad", interstitial.getText().toString());
        assertEquals("loading reward video ad", video.getText().toString());

        panel.findViewById(R.id.request_interstitial_ad).performClick();
        panel.findViewById(R.id.interstitial_ad).performClick();
        panel.findViewById(R.id.reward_video_ad).performClick();
        // Unlike on the activity panel, show messages here carry the ad unit id.
        assertEquals(Arrays.asList("Receiver.RequestInterstitialAd(inter/2)", "Receiver.ShowInterstitialAd(inter/2)",
                "Receiver.ShowRewardVideoAd(video/3)"), sent());

        // Callbacks are called on the util object, yet they change the overlay's buttons.
        util.onInterstitialAdLoaded();
        util.onRewardedVideoAdFailedToLoad();
        assertEquals("show interstitial ad", interstitial.getText().toString());
        assertEquals("fail load reward video ad", video.getText().toString());
    }
}
