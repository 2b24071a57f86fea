/*
 * Stand-in for the mediation SDK's banner adapter type, which the SDK drives.
 */
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;

public interface IBannerEvent {

    void loadAndShow(Context context, int width, int height);

    void destroy();
}
