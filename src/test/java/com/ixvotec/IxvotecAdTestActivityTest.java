/*
 * Tests the Ixvotec activity panel against the messages it writes under the "Unity" log tag. It
 * checks what the panel sends on start and when Set is pressed, and how the show buttons and host
 * callbacks change the button labels. Each test builds the panel from the intent that
 * startIxvotecAdTestActivity records. sent() empties the log after reading it, so each check sees
 * only the messages since the previous one. The saved-ids test shows that ids persist across two
 * panel starts through the save_ad_set preferences.
 */
package com.ixvotec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ixvotec.libcmplayadtestforunity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IxvotecAdTestActivityTest {

    private static final int[] FIELDS = {R.id.et_set_admob_app_id, R.id.et_set_admob_interstitial_ad_unit_id,
            R.id.et_set_admob_rw_ad_unit_id, R.id.et_set_admob_banner_ad_unit_id};

    /** The messages that the Unity stand-in logged since the last call. */
    public static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        // Clearing makes successive calls return separate windows of messages; the overlay tests
        // import this helper too.
        ShadowLog.clear();
        return messages;
    }

    private static IxvotecAdTestActivity start() {
        Activity unity = Robolectric.setupActivity(Activity.class);
        IxvotecAdTestActivity.startIxvotecAdTestActivity(unity, "Receiver");
        Intent intent = shadowOf(unity).getNextStartedActivity();
        // A wrong target class fails here, before setup tries to build the panel.
        assertEquals(IxvotecAdTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IxvotecAdTestActivity.class, intent).setup().get();
    }

    /**
     * Fills the fields in FIELDS order and presses Set; ids needs four values.
     */
    private static void setIds(Activity activity, String... ids) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(ids[i]);
        }
        activity.findViewById(R.id.set_ad_id).performClick();
    }

    private static String label(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startSendsReadinessChecksBannerRequestAndInit() {
        start();
        List<String> messages = sent();
        assertEquals(4, messages.size());
        assertEquals("Receiver.checkInterstitialAdIsReady()", messages.get(0));
        assertEquals("Receiver.checkRewardedVideoAdIsReady()", messages.get(1));
        // The banner and init ids come from saved preferences, so only prefixes are compared: 25
        // and 22 are the lengths of "Receiver.RequestBannerAd(" and "Receiver.InitAdmobSDK(".
        assertEquals("Receiver.RequestBannerAd(", messages.get(2).substring(0, 25));
        assertEquals("Receiver.InitAdmobSDK(", messages.get(3).substring(0, 22));
    }

    @Test
    public void setSavesIdsAndSendsInitAndRequests() {
        IxvotecAdTestActivity activity = start();
        sent();
        setIds(activity, "app~1", "inter/2", "video/3", "banner/4");
        // Set sends init, interstitial and video messages but no banner request; the banner id is
        // only saved.
        assertEquals(Arrays.asList("Receiver.InitAdmobSDK(app~1)", "Receiver.RequestInterstitialAd(inter/2)",
                "Receiver.RequestRewardVideoAd(video/3)"), sent());
        assertEquals("banner/4", activity.getSharedPreferences("save_ad_set", Activity.MODE_PRIVATE)
                .getString(IxvotecAdTestActivity.KEY_ADMOB_BANNER_AD_UNIT_ID, null));
    }

    @Test
    public void savedIdsComeBackAndTheBannerIsRequestedWithTheBannerId() {
        String[] ids = {"app~1", "inter/2", "video/3", "banner/4"};
        // The first panel saves the ids, and the second start must read them back into the fields.
        setIds(start(), ids);
        sent();
        IxvotecAdTestActivity activity = start();
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(ids[i], ((EditText) activity.findViewById(FIELDS[i])).getText().toString());
        }
        List<String> messages = sent();
        // On restart the banner request carries the saved banner id, and init follows it.
        assertEquals("Receiver.RequestBannerAd(banner/4)", messages.get(2));
        assertEquals("Receiver.InitAdmobSDK(app~1)", messages.get(3));
    }

    @Test
    public void emptyFieldSendsEmptyId() {
        IxvotecAdTestActivity activity = start();
        sent();
        setIds(activity, "app~1", "", "video/3", "banner/4");
        // An empty field sends empty parentheses, not a missing message.
        assertEquals("Receiver.RequestInterstitialAd()", sent().get(1));
    }

    @Test
    public void showButtonsAndCallbacksSetLabels() {
        IxvotecAdTestActivity activity = start();
        setIds(activity, "app~1", "inter/2", "video/3", "banner/4");
        sent();
        activity.findViewById(R.id.interstitial_ad).performClick();
        activity.findViewById(R.id.reward_video_ad).performClick();
        assertEquals(Arrays.asList("Receiver.ShowInterstitialAd()", "Receiver.ShowRewardVideoAd()"), sent());

        // Labels follow the latest callback: ready true shows, false loads, and a load failure
        // reads fail.
        activity.IsInterstitialReady(true);
        assertEquals("show interstitial ad", label(activity, R.id.interstitial_ad));
        activity.IsInterstitialReady(false);
        assertEquals("load interstitial ad", label(activity, R.id.interstitial_ad));
        activity.onInterstitialAdFailedToLoad();
        assertEquals("fail load interstitial ad", label(activity, R.id.interstitial_ad));
        activity.onVideoAdLoaded();
        assertEquals("show reward video ad", label(activity, R.id.reward_video_ad));

        // A failed show makes the panel re-request the interstitial with the id that Set stored,
        // and the label goes back to loading.
        activity.onShowInterstitialAdFail();
        assertEquals(Arrays.asList("Receiver.RequestInterstitialAd(inter/2)"), sent());
        assertEquals("loading interstitial ad", label(activity, R.id.interstitial_ad));
    }
}
