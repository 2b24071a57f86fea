/*
 * Stand-in for Facebook Audience Network's Ad (an ad service, not rebuilt here): the type that its
 * listeners are handed.
 */
package com.facebook.ads;

public interface Ad {
}
