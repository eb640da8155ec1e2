/*
 * Receives interstitial load callbacks for the game screen; both the loaded and the failed
 * callback are empty, so nothing changes when they fire.
 */
package com.mi.game.pic2word1;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial ad loaded listener.
 */
class InterstitialListener extends AdListener {

    private GameActivity activity;

    InterstitialListener(GameActivity activity) {
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
