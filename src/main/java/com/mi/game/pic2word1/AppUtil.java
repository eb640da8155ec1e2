/*
 * Holds the coin amounts the game charges and pays, and two helpers that take a Context: a check
 * for a working network and a short toast.
 */
package com.mi.game.pic2word1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Coin prices and rewards, network check and short messages.
 */
class AppUtil {

    /** Coins at the first start. */
    static final int intDefultHint = 10;
    /** Price of one hint; alertDialog offers hints only with at least this many coins. */
    static final int intReduceHint = 2;
    /** Cost of a wrong answer. */
    static final int intReduceWrongHint = 1;
    /** Cost of a reset with letters placed. */
    static final int intReduceResetHint = 1;
    /** Paid for a solved quiz. */
    static final int intIncreseHint = 3;

    /**
     * True when the active network is connected.
     */
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test turns that
        // case into false instead of an exception; a network that exists but is still connecting
        // also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Show message as a short toast.
     */
    static void showToast(Context context, String message) {
        // Toast needs a thread with a Looper, normally the main thread, so call this from UI code.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
