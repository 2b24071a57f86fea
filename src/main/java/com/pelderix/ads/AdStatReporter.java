package com.pelderix.ads;

import android.content.Context;

/**
 * Reports one stat event of an ad request: its two codes and the request's params.
 */
public class AdStatReporter {

    public static void report(Context context, AdParams adParams, String type, String event) {
        // Tests compare this text exactly, e.g. "stat type=2 event=1 id=placement-7 size=320x50".
        AdLog.log("stat type=" + type + " event=" + event + " " + adParams);
    }
}
