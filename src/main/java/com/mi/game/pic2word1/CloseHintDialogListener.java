/*
 * Dismisses the how-to-play dialog when its close button is clicked, using the dialog reference
 * kept from construction.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Click on How to play dialog close button.
 */
class CloseHintDialogListener implements View.OnClickListener {

    private GameActivity activity;
    private Dialog dialog;

    CloseHintDialogListener(GameActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
