/*
 * Handles Next in the solved dialog: it awards intIncreseHint coins, clears the answer state and
 * both grids, loads the following quiz, then dismisses the dialog.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Click on next button of hint dialog.
 */
class NextQuizListener implements View.OnClickListener {

    private GameActivity activity;
    private Dialog dialog;

    NextQuizListener(GameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.coins = activity.coins + AppUtil.intIncreseHint;
        activity.showCoins();
        // Cleared before nextQuiz because Design counts answerSlots up from its current value.
        activity.answerSlots = 0;
        activity.filledCount = 0;
        activity.typedAnswer = "";
        activity.answerGrid.removeAllViews();
        activity.displayGrid.removeAllViews();
        activity.nextQuiz();
        dialog.dismiss();
    }
}
