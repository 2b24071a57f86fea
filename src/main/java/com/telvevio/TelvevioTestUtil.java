/*
 * Puts an ad-testing panel over a Unity activity: showAdTestUI stores the activity, then on the UI
 * thread inflates the panel into the content view's first child and binds it through initView.
 * Field edits only take effect when the set-id button is tapped; that stores all four values and
 * sends InitAdSDK to the Unity receiver. Load and show messages go out only from their own
 * buttons. The public on...Ad methods post label changes to the UI thread. The receiver name is a
 * static shared by every instance.
 */
package com.telvevio;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telvevio.libadtestforunity.R;
import com.unity3d.player.UnityPlayer;

/**
 * Same panel and message flow as IxvotecTestUtil, with its own layout ids and no automatic ad
 * requests after init.
 */
public class TelvevioTestUtil {
    private final String TAG = "is-test-log";

    private EditText et_set_iron_app_id;
    private EditText et_set_iron_interstitial_ad_unit_id;
    private EditText et_set_iron_rw_ad_unit_id;
    private EditText et_set_iron_banner_ad_unit_id;

    /**
     * initView copies these into the fields, and they are replaced only by a set-id tap, so
     * request and show buttons use the last saved values, not unsaved edits.
     */
    private String appId = "YOUR_APP_ID";
    private String mInterstitialAdUnitId = "";
    private String mRewardedVideoAdUnitId = "";
    private String mBannerAdUnitId = "";

    private Button btnSetAdid;
    private Button btnInterstitialAd;
    private Button btnVideoAd;
    private Button btnRequestInterstitialAd;
    private Button btnRequestVideoAd;
    private Button btnShowMediationTestSuite;

    /**
     * Assigned before the UI runnable runs, so the buttons can still be null when a callback first
     * arrives.
     */
    private Activity unityActivity = null;

    private ViewGroup mBannerAdContainer;

    /**
     * Written inside the UI runnable, so it stays null or stale until the panel has actually been
     * shown.
     */
    private static String mMsgReceiverName;

    /**
     * Must run before the on...Ad callbacks, which use unityActivity without a null check.
     */
    public void showAdTestUI(final Activity activity, final String msgReceiverName) {
        this.unityActivity = activity;
        // View inflation and addView need the UI thread; runOnUiThread runs the block at once if
        // already there, otherwise it queues it.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "startAdTestActivity 1  activity:" + activity + "   msgReceiverName:" + msgReceiverName);

                mMsgReceiverName = msgReceiverName;
                View child = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
                ViewGroup content = activity.findViewById(android.R.id.content);
                // Requires the content view's first child to be a FrameLayout; any other type
                // throws ClassCastException and the panel is never added.
                FrameLayout frameLayout = (FrameLayout) content.getChildAt(0);
                frameLayout.addView(child);

                initView(child);
            }
        });
    }

    /**
     * Runs on the UI thread and rebinds every widget field to this inflated panel, so showing
     * again rebinds them to the newer copy.
     */
    private void initView(View child) {
        btnShowMediationTestSuite = child.findViewById(R.id.show_mediation_test_suite);
        btnShowMediationTestSuite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        et_set_iron_app_id = child.findViewById(R.id.et_set_iron_app_id);
        et_set_iron_app_id.setText(appId);

        et_set_iron_interstitial_ad_unit_id = child.findViewById(R.id.et_set_iron_interstitial_ad_unit_id);
        et_set_iron_interstitial_ad_unit_id.setText(mInterstitialAdUnitId);

        et_set_iron_rw_ad_unit_id = child.findViewById(R.id.et_set_iron_rw_ad_unit_id);
        et_set_iron_rw_ad_unit_id.setText(mRewardedVideoAdUnitId);

        et_set_iron_banner_ad_unit_id = child.findViewById(R.id.et_set_iron_banner_ad_unit_id);
        et_set_iron_banner_ad_unit_id.setText(mBannerAdUnitId);

        mBannerAdContainer = child.findViewById(R.id.ironView);

        btnSetAdid = child.findViewById(R.id.set_ad_id);
        btnSetAdid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("is-test-log", "adtestsdk goto init");
                // Values are read at tap time; empty fields become empty strings and are passed on
                // unchecked.
                appId = et_set_iron_app_id.getText().toString();
                mInterstitialAdUnitId = et_set_iron_interstitial_ad_unit_id.getText().toString();
                mRewardedVideoAdUnitId = et_set_iron_rw_ad_unit_id.getText().toString();
                mBannerAdUnitId = et_set_iron_banner_ad_unit_id.getText().toString();

                // 去Unity項目中做真正的初始化
                try{
                    // The message is wrapped so that a failure to reach Unity is logged and does
                    // not crash the click handler.
                    UnityPlayer.UnitySendMessage(mMsgReceiverName, "InitAdSDK", appId);
                    Log.d("is-test-log", "do InitAdSDK-----ok");
                }catch (Exception e){
                    Log.d("is-test-log", "do InitAdSDK-----Exception = " + e.getMessage());
                }
            }

        });

        btnInterstitialAd = child.findViewById(R.id.interstitial_ad);
        btnInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show messages carry the last saved unit id and do not change the label.
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "ShowInterstitialAd", mInterstitialAdUnitId);
            }
        });

        btnVideoAd = child.findViewById(R.id.reward_video_ad);
        btnVideoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "ShowRewardVideoAd", mRewardedVideoAdUnitId);
            }
        });

        btnRequestInterstitialAd = child.findViewById(R.id.request_interstitial_ad);
        btnRequestInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing requests ads automatically here, so this and the rewarded request button
                // are the only paths that set a loading label before a callback.
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
                btnInterstitialAd.setText(R.string.loading_interstitial_ad);
            }
        });

        btnRequestVideoAd = child.findViewById(R.id.request_video_ad);
        btnRequestVideoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnityPlayer.UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
                btnVideoAd.setText(R.string.loading_reward_video_ad);
            }
        });
    }

    /**
     * The null check covers callbacks that arrive after unityActivity is set but before initView
     * has bound the buttons.
     */
    public void onInterstitialAdLoaded() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.show_interstitial_ad);
                }
            }
        });
    }

    public void onInterstitialAdFailedToLoad() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btnInterstitialAd != null) {
                    btnInterstitialAd.setText(R.string.fail_load_interstitial_ad);
                }
            }
        });
    }

    /**
     * Sets the same text that the rewarded request button applies on tap.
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
                    btnVideoAd.setText(R.string.show_reward_video_ad);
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
                    btnVideoAd.setText(R.string.fail_load_reward_video_ad);
                }
            }
        });
    }
}
