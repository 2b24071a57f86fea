/*
 * Lays an ad-testing panel over a Unity activity, turns its button taps into UnitySendMessage
 * calls, and shows load results as button labels. showIxvotecAdTestUI stores the activity, then on
 * the UI thread inflates the panel into the content view's first child and wires it through
 * initView. Tapping the set-id button copies the four text fields into the id strings, sends
 * InitAdSDK to the Unity receiver, and two seconds later requests interstitial, rewarded and
 * banner ads. The public on...Ad methods post label changes to the UI thread. The receiver name is
 * static, so every instance shares it.
 */
package com.ixvotec;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixvotec.libcmplayadtestforunity.R;
import com.unity3d.player.UnityPlayer;

public class IxvotecTestUtil {
    /**
     * The only use is in showIxvotecAdTestUI; the other log calls pass the same literal directly.
     */
    private final String TAG = "is-test-log";

    private EditText et_set_admob_app_id;
    private EditText et_set_admob_interstitial_ad_unit_id;
    private EditText et_set_admob_rw_ad_unit_id;
    private EditText et_set_admob_banner_ad_unit_id; // admob

    /**
     * initView puts these into the text fields, and a set-id tap overwrites them with whatever the
     * fields then hold, so later requests and shows use the edited values.
     */
    private String appId = "YOUR_APP_ID"; // admob
    private String mInterstitialAdUnitId = ""; // admob
    private String mRewardedVideoAdUnitId = ""; // admob
    private String mBannerAdUnitId = ""; // admob

    private Button btnSetAdid;
    private Button btnInterstitialAd;
    private Button btnVideoAd;
    private Button btnRequestInterstitialAd;
    private Button btnRequestVideoAd;
    private Button btnShowMediationTestSuite;

    /**
     * Assigned at once, before the UI runnable runs, so callbacks can post even while the buttons
     * are still null.
     */
    private Activity unityActivity = null;

    private ViewGroup mBannerAdContainer;

    /**
     * Set inside the UI runnable, so until the panel has been shown it holds whatever an earlier
     * call left, or null.
     */
    private static String mMsgReceiverName;

    /**
     * Must be called before any on...Ad callback, since those dereference unityActivity and would
     * throw NullPointerException if it were still null.
     */
    public void showIxvotecAdTestUI(final Activity activity, final String msgReceiverName) {
        this.unityActivity = activity;
        // Inflating and adding views has to happen on the UI thread; runOnUiThread runs the block
        // at once if already there, otherwise it queues it.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "startIxvotecAdTestActivity 1  activity:" + activity + "   msgReceiverName:" + msgReceiverName);

                mMsgReceiverName = msgReceiverName;
                View child = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Requires the content view's first child to be a FrameLayout; any other type
                // throws ClassCastException here and the panel never appears.
                FrameLayout frameLayout = (FrameLayout) content.getChildAt(0);
                frameLayout.addView(child);

                initView(child);
            }
        });
    }

    /**
     * Runs on the UI thread from showIxvotecAdTestUI. It binds every widget field to the newly
     * inflated panel, so showing the panel again rebinds them to the newer copy.
     */
    private void initView(View child) {
        btnShowMediationTestSuite = child.findViewById(R.id.show_mediation_test_suite);
        btnShowMediationTestSuite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        et_set_admob_app_id = child.findViewById(R.id.et_set_admob_app_id); // admob
        et_set_admob_app_id.setText(appId); // admob

        et_set_admob_interstitial_ad_unit_id = child.findViewById(R.id.et_set_admob_interstitial_ad_unit_id); // admob
        et_set_admob_interstitial_ad_unit_id.setText(mInterstitialAdUnitId); // admob

        et_set_admob_rw_ad_unit_id = child.findViewById(R.id.et_set_admob_rw_ad_unit_id); // admob
        et_set_admob_rw_ad_unit_id.setText(mRewardedVideoAdUnitId); // admob

        et_set_admob_banner_ad_unit_id = child.findViewById(R.id.et_set_admob_banner_ad_unit_id); // admob
        et_set_admob_banner_ad_unit_id.setText(mBannerAdUnitId); // admob

        mBannerAdContainer = child.findViewById(R.id.adMobView); // admob

        btnSetAdid = child.findViewById(R.id.set_ad_id);
        btnSetAdid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("is-test-log", "adtestsdk goto init");
                // The text is read at tap time, and empty fields are sent as empty strings without
                // checks.
                appId = et_set_admob_app_id.getText().toString(); // admob
                mInterstitialAdUnitId = et_set_admob_interstitial_ad_unit_id.getText().toString(); // admob
                mRewardedVideoAdUnitId = et_set_admob_rw_ad_unit_id.getText().toString(); // admob
                mBannerAdUnitId = et_set_admob_banner_ad_unit_id.getText().toString(); // admob

                // 去Unity項目中做真正的初始化
                try{
                    // UnitySendMessage delivers a string to a named GameObject method; the
                    // receiver name comes from showIxvotecAdTestUI.
                    UnityPlayer.UnitySendMessage(mMsgReceiverName, "InitAdSDK", appId);
                    Log.d("is-test-log", "do InitAdSDK-----ok"); // admob
                }catch (Exception e){
                    Log.d("is-test-log", "do InitAdSDK-----Exception = " + e.getMessage()); // admob
                }


                // A Handler built without arguments uses the current thread's looper. onClick runs
                // on the UI thread, so this runnable can change button labels 2000 ms after the
                // init message. Each further tap schedules another batch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The five steps run in one UI-thread task, and callbacks post to the same
                        // thread. A loaded or failed label therefore lands after the loading label
                        // set here, never before it.
                        UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId); // admob
                        UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId); // admob
                        btnInterstitialAd.setText(R.string.loading_interstitial_ad); // admob
                        UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestBannerAd", mBannerAdUnitId); // admob
                        btnVideoAd.setText(R.string.loading_reward_video_ad); // admob

                    }
                },2000);
            }

        });

        // This is bound after the set-id listener that uses it. That works because the listener
        // only reaches it at least two seconds after a tap.
        btnInterstitialAd = child.findViewById(R.id.interstitial_ad);
        btnInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing leaves the label unchanged, so it keeps reading as shown until a new
                // request resets it to loading.
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "ShowInterstitialAd", mInterstitialAdUnitId); // admob
            }
        });

        btnVideoAd = child.findViewById(R.id.reward_video_ad);
        btnVideoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "ShowRewardVideoAd", mRewardedVideoAdUnitId); // admob
            }
        });

        btnRequestInterstitialAd = child.findViewById(R.id.request_interstitial_ad); // admob
        btnRequestInterstitialAd.setOnClickListener(new View.OnClickListener() { // admob
            @Override
            public void onClick(View v) {
                // The label is reset to loading before any result arrives, and the load callbacks
                // later replace it.
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
                btnInterstitialAd.setText(R.string.loading_interstitial_ad);
            }
        }); // admob

        btnRequestVideoAd = child.findViewById(R.id.request_video_ad); // admob
        btnRequestVideoAd.setOnClickListener(new View.OnClickListener() { // admob
            @Override
            public void onClick(View v) {
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
                btnVideoAd.setText(R.string.loading_reward_video_ad);
            }
        }); // admob
    }

    /**
     * The null check covers a callback that arrives after unityActivity is set but before initView
     * has bound the buttons.
     */
    public void onInterstitialAdLoaded() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.show_interstitial_ad); // admob
                }
            }
        });
    }

    public void onInterstitialAdFailedToLoad() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.fail_load_interstitial_ad); // admob
                }
            }
        });
    }

    /**
     * Sets the same text that the request buttons and the delayed batch apply.
     */
    public void onVideoAdLoading() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnVideoAd != null) {
                    btnVideoAd.setText(R.string.loading_reward_video_ad);
                }
            }
        });
    }

    public void onVideoAdLoaded() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnVideoAd != null) {
                    btnVideoAd.setText(R.string.show_reward_video_ad); // admob
                }
            }
        });
    }

    /**
     * Same pattern as onInterstitialAdFailedToLoad, but it acts on the rewarded-video button.
     */
    public void onRewardedVideoAdFailedToLoad() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnVideoAd != null) {
                    btnVideoAd.setText(R.string.fail_load_reward_video_ad); // admob
                }
            }
        });
    }
}
