/*
 * Opens the hint-purchase dialog on the game screen when the hint button is clicked.
 */
package com.mi.game.pic2word1;

import android.view.View;

/**
 * Click on hint button.
 */
class HintButtonListener implements View.OnClickListener {

    private GameActivity activity;

    HintButtonListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog();
    }
}
