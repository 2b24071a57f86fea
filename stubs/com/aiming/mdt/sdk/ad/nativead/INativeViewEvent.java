/*
 * Stand-in for the mediation SDK's native ad view type.
 */
package com.aiming.mdt.sdk.ad.nativead;

public interface INativeViewEvent {

    void destroy();
}
