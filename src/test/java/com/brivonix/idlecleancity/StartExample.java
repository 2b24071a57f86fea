/*
 * Runs as a single Robolectric test that drives five parts in order: the Ixvotec activity panel,
 * the Ixvotec overlay, the Telvevio overlay, the Facebook banner adapter and the Facebook native
 * loader. One plain activity hosts them all, and its FrameLayout acts as the player view. Each
 * section prints a header, acts through panel buttons or adapter calls, then prints what was
 * logged and clears the log, so a section's output holds only its own lines. Overlays are attached
 * after the player view is emptied, so child 0 is the newest panel. The main looper is idled by
 * hand wherever posted work must run.
 */
package com.brivonix.idlecleancity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.NativeAd;
import com.ixvotec.IxvotecAdTestActivity;
import com.ixvotec.IxvotecTestUtil;
import com.pelderix.ads.AdCallback;
import com.pelderix.ads.AdConfig;
import com.pelderix.ads.AdLog;
import com.pelderix.ads.FacebookBannerAd;
import com.pelderix.ads.FacebookNativeAdLoader;
import com.telvevio.TelvevioTestUtil;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part for the three test panels and the mediation SDK's part for the
 * Facebook adapters, and prints what each host was told. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * The four id fields of the Ixvotec layout, in the order type() fills them: app id,
     * interstitial, rewarded video, banner.
     */
    private static final int[] FIELDS = {
            com.ixvotec.libcmplayadtestforunity.R.id.et_set_admob_app_id,
            com.ixvotec.libcmplayadtestforunity.R.id.et_set_admob_interstitial_ad_unit_id,
            com.ixvotec.libcmplayadtestforunity.R.id.et_set_admob_rw_ad_unit_id,
            com.ixvotec.libcmplayadtestforunity.R.id.et_set_admob_banner_ad_unit_id};
    /**
     * The same four fields in the Telvevio layout, in the order of the four values typed for that
     * panel.
     */
    private static final int[] IRON_FIELDS = {
            com.telvevio.libadtestforunity.R.id.et_set_iron_app_id,
            com.telvevio.libadtestforunity.R.id.et_set_iron_interstitial_ad_unit_id,
            com.telvevio.libadtestforunity.R.id.et_set_iron_rw_ad_unit_id,
            com.telvevio.libadtestforunity.R.id.et_set_iron_banner_ad_unit_id};

    @Test
    public void run() {
        // A bare activity plays the host game; its content view is the FrameLayout that the
        // overlays attach to.
        Activity unity = Robolectric.setupActivity(Activity.class);
        FrameLayout playerView = new FrameLayout(unity);
        unity.setContentView(playerView);

        System.out.println("== IxvotecAdTestActivity ==");
        IxvotecAdTestActivity.startIxvotecAdTestActivity(unity, "AdmobReceiver");
        // Robolectric records the started intent instead of launching it, so the panel activity is
        // built from that intent by hand.
        Intent intent = shadowOf(unity).getNextStartedActivity();
        IxvotecAdTestActivity panel = Robolectric.buildActivity(IxvotecAdTestActivity.class, intent).setup().get();
        View root = panel.getWindow().getDecorView();
        // Fills the four fields and presses Set, which sends the init and request messages to the
        // host receiver.
        type(root, FIELDS, "ca-app-pub-1~1", "ca-app-pub-1/2", "ca-app-pub-1/3", "ca-app-pub-1/4");
        click(root, com.ixvotec.libcmplayadtestforunity.R.id.set_ad_id);
        click(root, com.ixvotec.libcmplayadtestforunity.R.id.interstitial_ad);
        // Host callbacks are called directly, to show how they change the button labels.
        panel.onShowRewardedVideoAdFail();
        panel.IsInterstitialReady(true);
        // Prints and clears the "Unity" log lines, then prints the two button labels.
        report(root);

        System.out.println("== IxvotecTestUtil ==");
        // Empties the log and the player view before showing, so the returned child 0 is this
        // overlay.
        View overlay = overlay(unity, playerView, new Runnable() {
            @Override
            public void run() {
                new IxvotecTestUtil().showIxvotecAdTestUI(unity, "AdmobOverlayReceiver");
            }
        });
        type(overlay, FIELDS, "ca-app-pub-5~5", "ca-app-pub-5/6", "ca-app-pub-5/7", "ca-app-pub-5/8");
        click(overlay, com.ixvotec.libcmplayadtestforunity.R.id.set_ad_id);
        // Set on this overlay posts its ad requests two seconds later, so the looper is advanced
        // past that delay before the buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(overlay, com.ixvotec.libcmplayadtestforunity.R.id.request_video_ad);
        click(overlay, com.ixvotec.libcmplayadtestforunity.R.id.reward_video_ad);
        report(overlay);

        System.out.println("== TelvevioTestUtil ==");
        // Kept in a variable because its callback is called after the overlay is up.
        TelvevioTestUtil telvevio = new TelvevioTestUtil();
        overlay = overlay(unity, playerView, new Runnable() {
            @Override
            public void run() {
                telvevio.showAdTestUI(unity, "IronReceiver");
            }
        });
        type(overlay, IRON_FIELDS, "iron-app", "iron-inter", "iron-video", "iron-banner");
        click(overlay, com.telvevio.libadtestforunity.R.id.set_ad_id);
        click(overlay, com.telvevio.libadtestforunity.R.id.request_interstitial_ad);
        click(overlay, com.telvevio.libadtestforunity.R.id.interstitial_ad);
        // Flips the interstitial label as the host would after a successful load.
        telvevio.onInterstitialAdLoaded();
        report(overlay);

        System.out.println("== FacebookBannerAd ==");
        // Only ad type 2 has a tracking id, so banner and native clicks report tracking-2.
        AdConfig config = new AdConfig("placement-7", Map.of(2, "tracking-2"));
        FrameLayout container = new FrameLayout(unity);
        playerView.addView(container);
        FacebookBannerAd banner = new FacebookBannerAd(container, config, "fb-banner-1", new BannerAdListener() {
            @Override
            public void onADReady() {
                System.out.println("listener: onADReady");
            }

            @Override
            public void onADFail(String error) {
                System.out.println("listener: onADFail " + error);
            }

            @Override
            public void onADClick() {
                System.out.println("listener: onADClick");
            }
        });
        // The load finishes on the main looper, so idling runs it before the click on the ad view
        // that loadAndShow put in the container.
        banner.loadAndShow(unity, 320, 50);
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        System.out.println("container holds " + container.getChildAt(0).getClass().getName());
        banner.destroy();
        // Prints the stat and click lines from AdLog, then clears them for the native section.
        printLogs(AdLog.TAG);

        System.out.println("== FacebookNativeAdLoader ==");
        // Sets the title, body, icon URL and call-to-action text that the loaded native ad
        // carries.
        NativeAd.serve("Clean the city", "Tidy every street", "https://example.invalid/icon.png", "Play now");
        FacebookNativeAdLoader loader = new FacebookNativeAdLoader(unity, config, "fb-native-1", new AdCallback() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                System.out.println("callback: onAdLoaded " + adInfo);
            }

            @Override
            public void onAdFailed(String error) {
                System.out.println("callback: onAdFailed " + error);
            }

            @Override
            public void onAdClicked() {
                System.out.println("callback: onAdClicked");
            }
        });
        loader.loadAd3();
        // loadAd3 reports nothing until the posted load runs here.
        shadowOf(Looper.getMainLooper()).idle();
        // The returned INativeViewEvent is a NativeAdView, which is a LinearLayout, so it can be
        // cast to View for printing and clicking.
        View nativeView = (View) loader.createNativeView(unity);
        System.out.println("native view: " + texts(nativeView));
        // The click reaches the callback's onAdClicked and writes a click line to AdLog.
        nativeView.performClick();
        loader.destroy();
        printLogs(AdLog.TAG);
    }

    private static View overlay(Activity unity, FrameLayout playerView, Runnable show) {
        ShadowLog.clear();
        playerView.removeAllViews();
        show.run();
        return playerView.getChildAt(0);
    }

    /**
     * The ids must hold at least as many values as there are fields: extra values are ignored, and
     * too few throws ArrayIndexOutOfBoundsException.
     */
    private static void type(View root, int[] fields, String... ids) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) root.findViewById(fields[i])).setText(ids[i]);
        }
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void report(View root) {
        printLogs("Unity");
        for (int id : new int[]{com.ixvotec.libcmplayadtestforunity.R.id.interstitial_ad,
                com.ixvotec.libcmplayadtestforunity.R.id.reward_video_ad}) {
            System.out.println("label: " + ((Button) root.findViewById(id)).getText());
        }
    }

    /**
     * Clearing after printing keeps one section's lines out of the next section's output.
     */
    private static void printLogs(String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            System.out.println(tag + ": " + item.msg);
        }
        ShadowLog.clear();
    }

    /**
     * Assumes every child is a TextView, as NativeAdView builds it, so the output reads like
     * [Clean the city][Tidy every street][Play now].
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append('[').append(((android.widget.TextView) group.getChildAt(i)).getText()).append(']');
        }
        return texts.toString();
    }
}
