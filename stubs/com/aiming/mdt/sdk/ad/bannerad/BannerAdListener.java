/*
 * Stand-in for the mediation SDK's banner listener; the SDK's caller implements it.
 */
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {

    void onADReady();

    void onADFail(String error);

    void onADClick();
}
