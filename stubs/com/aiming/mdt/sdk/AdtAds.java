/*
 * Stand-in for the mediation SDK's AdtAds: only runOnUiThread, which posts to the main looper.
 */
package com.aiming.mdt.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdtAds {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
