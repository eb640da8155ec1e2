/*
 * Opens the how-to-play dialog, which shows the coin count and offers a rewarded video, when its
 * button is clicked.
 */
package com.mi.game.pic2word1;

import android.view.View;

/**
 * Click on how to play button.
 */
class ViewHintsListener implements View.OnClickListener {

    private GameActivity activity;

    ViewHintsListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertViewHintDialog();
    }
}
