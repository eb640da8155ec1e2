/*
 * Buys the second hint: it reveals the second hint text on the game screen, charges the hint cost
 * in coins, saves and shows the new balance, then closes the dialog.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Click on second hint button of dialog.
 */
class SecondHintListener implements View.OnClickListener {

    private GameActivity activity;
    private Dialog dialog;

    SecondHintListener(GameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.secondHintView.setVisibility(View.VISIBLE);
        // alertDialog disables this button when coins are below the cost or the hint is already
        // shown.
        activity.coins = activity.coins - AppUtil.intReduceHint;
        activity.showCoins();
        dialog.dismiss();
    }
}
