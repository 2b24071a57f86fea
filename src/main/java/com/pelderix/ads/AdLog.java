/*
 * Writes debug messages under one fixed tag that the tests filter by.
 */
package com.pelderix.ads;

import android.util.Log;

public class AdLog {

    public static final String TAG = "PelderixAds";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
