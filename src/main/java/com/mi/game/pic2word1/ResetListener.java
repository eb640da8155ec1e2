/*
 * Clears a partly filled answer in return for a coin fee, redrawing the same tiles.
 */
package com.mi.game.pic2word1;

import android.view.View;

/**
 * Click on reset button.
 */
class ResetListener implements View.OnClickListener {

    private GameActivity activity;

    ResetListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With no slot filled there is nothing to clear, so no coins are charged.
        if (activity.filledCount > 0) {
            activity.coins = activity.coins - AppUtil.intReduceResetHint;
            activity.showCoins();
            activity.reset();
        }

    }
}
