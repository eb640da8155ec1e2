/*
 * Stand-in for the ad library (com.google.android.gms.ads): only the members this game calls.
 * It shows no ads and reaches no server.
 */
package com.google.android.gms.ads;

/**
 * Callbacks of an interstitial ad.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
