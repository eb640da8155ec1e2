/*
 * Stand-in for the ad library (com.google.android.gms.ads): only the members this game calls.
 * It shows no ads and reaches no server.
 */
package com.google.android.gms.ads.reward;

/**
 * What a watched video pays.
 */
public interface RewardItem {

    int getAmount();
}
