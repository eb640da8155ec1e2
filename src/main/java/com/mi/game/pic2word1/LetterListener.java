/*
 * Handles a tap on one letter tile: the tile is blanked, disabled and greyed so it can't be used
 * twice, and its letter goes into the next answer slot before the activity redraws the slots and
 * checks the guess.
 */
package com.mi.game.pic2word1;

import android.view.View;
import android.widget.Button;

/**
 * Selection of letter from dynamic letters.
 */
class LetterListener implements View.OnClickListener {

    private GameActivity activity;
    private Button button;

    LetterListener(GameActivity activity, Button button) {

        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        // The letter is read before the text is cleared below.
        activity.selectedLetter = button.getText().toString();
        button.setText("");
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.greybackground);
        char ch = activity.selectedLetter.charAt(0);
        activity.answerBuilder.setCharAt(activity.filledCount, ch);
        activity.filledCount++;
        activity.typedAnswer += activity.selectedLetter;
        activity.addViewinLayout();
        activity.replaceChar();

    }
}
