/*
 * Dismisses the dialog passed to its constructor when the close button of the hint-purchase dialog
 * is clicked.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Click on close button of dialog.
 */
class CloseDialogListener implements View.OnClickListener {

    private GameActivity activity;
    private Dialog dialog;

     CloseDialogListener(GameActivity activity, Dialog dialog) {
         this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing only closes the dialog; coins and hints stay as they are.
        dialog.dismiss();
    }
}
