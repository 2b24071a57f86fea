/*
 * Tests FacebookBannerAd through its listener, the AdLog lines it writes and the view it puts in
 * the container. Loads finish only when the main looper is idled. logged() reads and clears
 * AdLog's lines, so each check sees only new ones. The tests cover the event order of a load and a
 * click, which requested size gets the taller banner, two failures, and a second load reusing its
 * view.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, container and
     * told list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout container = new FrameLayout(activity);
    private final AdConfig config = new AdConfig("placement-7", Map.of(2, "tracking-2"));
    private final List<String> told = new ArrayList<>();
    private final BannerAdListener listener = new BannerAdListener() {
        @Override
        public void onADReady() {
            told.add("ready");
        }

        @Override
        public void onADFail(String error) {
            told.add("fail " + error);
        }

        @Override
        public void onADClick() {
            told.add("click");
        }
    };

    /** What AdLog wrote since the last call. */
    static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            lines.add(item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    /**
     * Measures the newest child at exactly 320 px wide and at most 1000 px tall, then converts
     * pixels to dp by density; for example, 135 px at density 1.5 gives 90.
     */
    private int loadedHeight(String placementId, int width, int height) {
        FacebookBannerAd banner = new FacebookBannerAd(container, config, placementId, listener);
        banner.loadAndShow(activity, width, height);
        shadowOf(Looper.getMainLooper()).idle();
        View adView = container.getChildAt(container.getChildCount() - 1);
        adView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        return Math.round(adView.getMeasuredHeight() / activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void loadsIntoContainerReportsAndForwardsClick() {
        FacebookBannerAd banner = new FacebookBannerAd(container, config, "fb-1", listener);
        banner.loadAndShow(activity, 320, 50);
        // The AdView is added at once, before the looper runs the load.
        assertEquals(AdView.class, container.getChildAt(0).getClass());
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("ready", "click"), told);
        // Three stat lines in this order, then a click line that takes tracking-2 from the
        // config's type 2 and reports source 0.
        assertEquals(Arrays.asList("stat type=2 event=1 id=placement-7 size=320x50",
                "stat type=0 event=4 id=placement-7 size=320x50", "stat type=2 event=2 id=placement-7 size=320x50",
                "click type=2 placement=fb-1 tracking=tracking-2 source=0"), logged());

        banner.destroy();
        // After destroy a click no longer reaches the listener, so told keeps its two entries.
        container.getChildAt(0).performClick();
        assertEquals(2, told.size());
    }

    @Test
    public void onlyThreeTwentyByHundredGetsTheTallBanner() {
        // Only 320x100 yields 90 dp; both 320x50 and 300x250 get 50 dp.
        assertEquals(90, loadedHeight("fb-1", 320, 100));
        assertEquals(50, loadedHeight("fb-1", 320, 50));
        assertEquals(50, loadedHeight("fb-1", 300, 250));
    }

    @Test
    public void failures() {
        new FacebookBannerAd(null, config, "fb-1", listener).loadAndShow(activity, 320, 50);
        loadedHeight("", 320, 50);
        // A null container is reported as 2011 and an empty placement id as 2001.
        assertEquals(Arrays.asList("fail 2011", "fail 2001"), told);
    }

    @Test
    public void secondLoadReusesTheView() {
        FacebookBannerAd banner = new FacebookBannerAd(container, config, "fb-1", listener);
        banner.loadAndShow(activity, 320, 50);
        // A second load before the first finishes still leaves one child and reports ready twice.
        banner.loadAndShow(activity, 320, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("ready", "ready"), told);
    }
}
