/*
 * Tests the Telvevio overlay. Set sends only the init message, even after three seconds. The
 * request and show buttons send messages with the typed ids, and the util's callbacks change the
 * button labels.
 */
package com.telvevio;

import static com.ixvotec.IxvotecAdTestActivityTest.sent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telvevio.libadtestforunity.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelvevioTestUtilTest {

    @Test
    public void overlaySetSendsOnlyInitThenButtonsRequestAndShow() {
        Activity unity = Robolectric.setupActivity(Activity.class);
        FrameLayout playerView = new FrameLayout(unity);
        unity.setContentView(playerView);
        TelvevioTestUtil util = new TelvevioTestUtil();
        util.showAdTestUI(unity, "Receiver");
        View panel = playerView.getChildAt(0);
        ((EditText) panel.findViewById(R.id.et_set_iron_app_id)).setText("key");
        ((EditText) panel.findViewById(R.id.et_set_iron_interstitial_ad_unit_id)).setText("inter");
        ((EditText) panel.findViewById(R.id.et_set_iron_rw_ad_unit_id)).setText("video");

        panel.findViewById(R.id.set_ad_id).performClick();
        // Three seconds is past the Ixvotec overlay's two-second delay, yet only init arrives
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("Receiver.InitAdSDK(key)"), sent());

        panel.findViewById(R.id.request_video_ad).performClick();
        panel.findViewById(R.id.reward_video_ad).performClick();
        panel.findViewById(R.id.interstitial_ad).performClick();
        // Each message carries the id typed for its ad kind; no app key appears.
        assertEquals(Arrays.asList("Receiver.RequestRewardVideoAd(video)", "Receiver.ShowRewardVideoAd(video)",
                "Receiver.ShowInterstitialAd(inter)"), sent());
        Button video = panel.findViewById(R.id.reward_video_ad);
        // After the request and show clicks, the video label reads loading.
        assertEquals("loading reward video ad", video.getText().toString());

        // Load callbacks set the label to show, and failure callbacks set it to fail.
        util.onVideoAdLoaded();
        assertEquals("show reward video ad", video.getText().toString());
        util.onInterstitialAdFailedToLoad();
        assertEquals("fail load interstitial ad",
                ((Button) panel.findViewById(R.id.interstitial_ad)).getText().toString());
    }
}
