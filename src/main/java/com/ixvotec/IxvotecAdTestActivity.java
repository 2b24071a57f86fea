/*
 * A test screen that Unity opens to drive AdMob ads through messages sent to a named Unity game
 * object. The static launcher stores that object's name, then starts the activity. onCreate loads
 * saved IDs into the edit fields and asks Unity to initialise the SDK and request ads. The buttons
 * send show requests, and the public callbacks relabel the buttons as load states change. The ad
 * IDs and receiver name are static, so they are shared by every instance in the process and keep
 * their values after the activity is destroyed.
 */
package com.ixvotec;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvotec.libcmplayadtestforunity.R;
import com.unity3d.player.UnityPlayer;

public class IxvotecAdTestActivity extends Activity {


    private static final boolean isDebug = true;
    public static String KEY_ADMOB_APP_ID = "key_admob_app_id";
    public static String KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID = "key_admob_interstitial_ad_unit_id";
    public static String KEY_ADMOB_RW_AD_UNIT_ID = "key_admob_rw_ad_unit_id";
    public static String KEY_ADMOB_BANNER_AD_UNIT_ID = "key_admob_banner_ad_unit_id";
    /**
     * Static so the static launcher can set it before any instance exists; every UnitySendMessage
     * call in the activity targets this name.
     */
    private static String mMsgReceiverName;
    /**
     * These defaults are used until the set button overwrites them; saved preferences never reach
     * these fields on their own.
     */
    private static String mBannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";

    private static String mInterstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";

    private static String mRewardedVideoAdUnitId = "ca-app-pub-0000000000000000/2222222222";

    private static String mAdmobAppId = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Opened in onCreate, so it is null before that; initView and the set button depend on it.
     */
    private SharedPreferences mSp;

    private Button btnShowMediationTestSuite;

    public static String KEY_ADMOB_TEST_DEVICE_ID = "key_admob_test_device_id";

    private EditText et_set_admob_app_id;
    private EditText et_set_admob_interstitial_ad_unit_id;
    private EditText et_set_admob_rw_ad_unit_id;
    private EditText et_set_admob_banner_ad_unit_id;
    private Button btnSetAdid;
    private Button btnInterstitialAd;
    private Button btnVideoAd;
    private ViewGroup mBannerAdContainer;

    /**
     * Always returns true. The receiver name is stored before the activity starts because onCreate
     * and initView send messages to it at once.
     */
    public static boolean startIxvotecAdTestActivity(final Activity activity, String msgReceiverName) {
        Log.d("admob_log", "startIxvotecAdTestActivity 1  activity:" + activity + "   msgReceiverName:" + msgReceiverName);
        mMsgReceiverName =
                msgReceiverName;
        Log.d("admob_log", "startIxvotecAdTestActivity 2");
        Intent intent = new Intent(activity, IxvotecAdTestActivity.class);
        activity.startActivity(intent);
        return true;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Log.d("admob_log", "IxvotecAdTestActivity.onCreate");
        // Private preferences file that keeps the four IDs between runs.
        mSp = getSharedPreferences("save_ad_set", MODE_PRIVATE);

        // Must follow setContentView, because initView looks up every view in that layout.
        initView();
        // Sends the static app ID, not the saved one: initView only copies saved values into the
        // text fields, so on a fresh process this is the default.
        UnitySendMessage(mMsgReceiverName, "InitAdmobSDK", mAdmobAppId);
        Log.d("admob_log", "IxvotecAdTestActivity.onCreate2");
    }


    private void initView() {
        // An empty default means the fields start blank until the set button has saved something.
        String admobAppId = mSp.getString(KEY_ADMOB_APP_ID, "");
        String admobInterstitialAdUnitId = mSp.getString(KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID, "");
        String admobRewardAdUnitId = mSp.getString(KEY_ADMOB_RW_AD_UNIT_ID, "");
        String admobBannerAdUnitId = mSp.getString(KEY_ADMOB_BANNER_AD_UNIT_ID, "");
        mSp.getString(KEY_ADMOB_TEST_DEVICE_ID, "");
        btnShowMediationTestSuite = findViewById(R.id.show_mediation_test_suite);
        btnShowMediationTestSuite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        et_set_admob_app_id = findViewById(R.id.et_set_admob_app_id);
        et_set_admob_app_id.setText(admobAppId);
        et_set_admob_interstitial_ad_unit_id = findViewById(R.id.et_set_admob_interstitial_ad_unit_id);
        et_set_admob_interstitial_ad_unit_id.setText(admobInterstitialAdUnitId);
        et_set_admob_rw_ad_unit_id = findViewById(R.id.et_set_admob_rw_ad_unit_id);
        et_set_admob_rw_ad_unit_id.setText(admobRewardAdUnitId);
        et_set_admob_banner_ad_unit_id = findViewById(R.id.et_set_admob_banner_ad_unit_id);
        et_set_admob_banner_ad_unit_id.setText(admobBannerAdUnitId);
        mBannerAdContainer = findViewById(R.id.adMobView);
        btnSetAdid = findViewById(R.id.set_ad_id);
        btnSetAdid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty fields are copied as empty strings. The statics change first, so the
                // messages below and any later retry use the new IDs.
                mAdmobAppId = et_set_admob_app_id.getText().toString();
                mInterstitialAdUnitId = et_set_admob_interstitial_ad_unit_id.getText().toString();
                mRewardedVideoAdUnitId = et_set_admob_rw_ad_unit_id.getText().toString();
                mBannerAdUnitId = et_set_admob_banner_ad_unit_id.getText().toString();
                // Four separate edits, each applied asynchronously, so the values are not written
                // as one unit.
                mSp.edit().putString(KEY_ADMOB_APP_ID, mAdmobAppId).apply();
                mSp.edit().putString(KEY_ADMOB_INTERSTITIAL_AD_UNIT_ID, mInterstitialAdUnitId).apply();
                mSp.edit().putString(KEY_ADMOB_RW_AD_UNIT_ID, mRewardedVideoAdUnitId).apply();
                mSp.edit().putString(KEY_ADMOB_BANNER_AD_UNIT_ID, mBannerAdUnitId).apply();

                // Re-initialises and requests the interstitial and rewarded ads only; the banner
                // ID is saved here but requested only at the end of initView.
                UnitySendMessage(mMsgReceiverName, "InitAdmobSDK", mAdmobAppId);
                UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
                UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
            }
        });
        btnInterstitialAd = findViewById(R.id.interstitial_ad);
        // The readiness query goes out before the listener is attached, and nothing here waits for
        // a reply.
        UnitySendMessage(mMsgReceiverName, "checkInterstitialAdIsReady", "");
        btnInterstitialAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnitySendMessage(mMsgReceiverName, "ShowInterstitialAd", "");
            }
        });

        btnVideoAd = findViewById(R.id.reward_video_ad);
        UnitySendMessage(mMsgReceiverName, "checkRewardedVideoAdIsReady", "");
        btnVideoAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnitySendMessage(mMsgReceiverName, "ShowRewardVideoAd", "");
            }
        });
        // The banner is requested once per initView with whatever banner ID is current in the
        // static field.
        UnitySendMessage(mMsgReceiverName, "RequestBannerAd", mBannerAdUnitId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retries with the current interstitial ID, then shows a literal loading label on the button.
     */
    public void onShowInterstitialAdFail() {
        UnitySendMessage(mMsgReceiverName, "RequestInterstitialAd", mInterstitialAdUnitId);
        btnInterstitialAd.setText("loading interstitial ad");
    }

    public void onShowRewardedVideoAdFail() {
        UnitySendMessage(mMsgReceiverName, "RequestRewardVideoAd", mRewardedVideoAdUnitId);
        btnVideoAd.setText("loading reward video ad");
    }


    public void onInterstitialShow() {

    }

    public void onVideoAdLoading() {
        // The null check covers calls that arrive before initView has found the button.
        if (btnVideoAd != null) btnVideoAd.setText(R.string.loading_reward_video_ad);
    }

    public void onInterstitialClose() {

    }

    public void onVideoAdLoaded() {
        if (btnVideoAd != null) btnVideoAd.setText(R.string.show_reward_video_ad);
    }

    public void onVideoStarted() {
    }

    public void onVideoCompleted(boolean rewardViewed) {
    }

    public void onRewardedVideoAdFailedToLoad() {
        if (btnVideoAd != null) btnVideoAd.setText(R.string.fail_load_reward_video_ad);
    }


    /**
     * Unlike the load callbacks, this has no null check, so it needs initView to have run.
     */
    public void IsInterstitialReady(boolean isReady) {
        if (isReady) {
            btnInterstitialAd.setText("show interstitial ad");
        } else {
            btnInterstitialAd.setText("load interstitial ad");
        }
    }


    /**
     * Also dereferences the button without a check, so initView must run before this is called.
     */
    public void IsRewardedVideoReady(boolean isReady) {
        if (isReady) {
            btnVideoAd.setText("show reward video ad");
        } else {
            btnVideoAd.setText("load reward video ad");
        }
    }


    public void onInterstitialLoading() {
        if (btnInterstitialAd != null) btnInterstitialAd.setText(R.string.loading_interstitial_ad);
    }

    public void onInterstitialAdLoaded() {
        if (btnInterstitialAd != null) btnInterstitialAd.setText(R.string.show_interstitial_ad);
    }

    public void onInterstitialAdFailedToLoad() {
        if (btnInterstitialAd != null) btnInterstitialAd.setText(R.string.fail_load_interstitial_ad);
    }


    /**
     * Catches every Throwable, including errors, prints it and returns, so callers never see a
     * failed send.
     */
    public static void UnitySendMessage(String gameObject, String message, String param) {
        try {

            UnityPlayer.UnitySendMessage(gameObject, message, param);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
