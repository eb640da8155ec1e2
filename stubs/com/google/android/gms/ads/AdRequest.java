/*
 * Stand-in for the ad library (com.google.android.gms.ads): only the members this game calls.
 * It shows no ads and reaches no server.
 */
package com.google.android.gms.ads;

/**
 * A request for an ad; it carries nothing.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
