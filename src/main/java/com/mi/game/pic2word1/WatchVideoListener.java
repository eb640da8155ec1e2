/*
 * From the hint-purchase dialog, requests a rewarded video for more coins and closes the dialog
 * when a network is available; offline it shows a toast and keeps the dialog open.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Click on more coins button of dialog.
 */
class WatchVideoListener implements View.OnClickListener {

    private Dialog dialog;
    private GameActivity activity;

    WatchVideoListener(GameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isNetworkAvailable(activity)) {
            // Coins are added later in onRewarded, only if a loaded video is watched.
            activity.showRewardedVideo();
            dialog.dismiss();
        } else {
            AppUtil.showToast(activity, "Internet Connection Require!");
        }
    }
}
