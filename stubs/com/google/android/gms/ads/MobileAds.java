/*
 * Stand-in for the ad library (com.google.android.gms.ads): only the members this game calls.
 * It shows no ads and reaches no server.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    /**
     * Returns a new object on each call, whereas the library returns one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
