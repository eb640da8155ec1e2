/*
 * From the how-to-play dialog, requests a rewarded video, which plays only if one has loaded, and
 * closes the dialog when a network is available; offline it shows a toast and leaves the dialog
 * open.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.view.View;

/**
 * Buy more hint button of How to play dialog.
 */
class WatchVideoHintListener implements View.OnClickListener {

    private Dialog dialog;
    private GameActivity activity;

    WatchVideoHintListener(GameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isNetworkAvailable(activity)) {
            activity.showRewardedVideo();
        dialog.dismiss();
        } else {
        AppUtil.showToast(activity, "Internet Connection Require!");
        }
    }
}
