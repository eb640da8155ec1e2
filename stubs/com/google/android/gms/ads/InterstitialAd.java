/*
 * Stand-in for the ad library (com.google.android.gms.ads): only the members this game calls.
 * It shows no ads and reaches no server.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad: loading makes it ready at once, showing uses it up.
 */
public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub onAdLoaded runs before loadAd returns, while the library loads over the network
     * and calls back later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
