/*
 * Turns a tap on one of the activity's six cards into an ad flow, writing its state straight into
 * the activity's shared fields. Mode 1 shows an interstitial. If no interstitial is loaded yet, it
 * shows a loading dialog and loads the second interstitial, whose listener shows it once loaded.
 * Modes 2 to 6 start a chain of rewarded videos. The chain's length comes from a fixed table, and
 * the activity's rewarded-ad callbacks drive it until remainingVideos reaches zero.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

class CardClickListener implements View.OnClickListener {
    final RewardAdActivity activity;
    final int mode;

    CardClickListener(RewardAdActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Every mode except 1 is a rewarded-video session, so the counters are reset before the
        // new session's count is set.
        if (this.mode != 1) {
            this.activity.remainingVideos = 0;
            this.activity.totalVideos = 0;
            this.activity.rewardsEarned = 0;
            // The table is indexed by mode - 2, so mode 2 gives 1 video, mode 3 gives 2, mode 4
            // gives 10, mode 5 gives 15 and mode 6 gives 20. A mode above 6 would index past the
            // table, and onCreate only assigns modes 1 to 6.
            this.activity.remainingVideos = new int[]{1, 2, 10, 15, 20}[this.mode - 2];
            this.activity.totalVideos = this.activity.remainingVideos;
            this.activity.progressDialog = new ProgressDialog(this.activity);
            this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.activity.progressDialog.setCanceledOnTouchOutside(false);
            // Unlike the interstitial dialog, this one can be cancelled with the back key, which
            // fires the cancel listener.
            this.activity.progressDialog.setCancelable(true);
            this.activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelClickListener(this));
            this.activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            // At the start remaining equals total, so the shown index is total - remaining + 1 =
            // 1. Mode 4, for example, shows "1/10".
            this.activity.progressDialog.setMessage("Loading video " + ((this.activity.totalVideos - this.activity.remainingVideos) + 1) + "/" + this.activity.totalVideos + " please wait...\n\nDon't stop the video process, because time won't be extended.");
            this.activity.progressDialog.show();
            // If no video is ready yet, the activity's onRewardedVideoAdLoaded callback shows it
            // once loaded, because remainingVideos is now above zero.
            if (this.activity.rewardedVideoAd.isLoaded()) {
                this.activity.rewardedVideoAd.show();
                return;
            } else {
                this.activity.loadRewardedAd(this.activity.rewardedVideoAd);
                return;
            }
        }
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.showInterstitialAd(this.activity.interstitialAd);
            return;
        }
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        // This dialog ignores the back key, so the Cancel button's dismiss is the only way to
        // close it early.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DismissClickListener(this));
        this.activity.progressDialog.setMessage("Loading ad please wait...");
        this.activity.progressDialog.show();
        // Loading the second interstitial relies on its onAdLoaded listener to call
        // showInterstitialAd. The first interstitial is left for onResume and onAdClosed to
        // reload.
        this.activity.loadInterstitialAd(this.activity.secondInterstitialAd);
    }

    /**
     * Zeroing remainingVideos keeps onRewardedVideoAdLoaded from showing further videos, and
     * zeroing rewardsEarned means the session cannot reach a matching reward count. totalVideos is
     * left as it was.
     */
    final void onProgressCancelled(DialogInterface dialog) {
        this.activity.remainingVideos = 0;
        this.activity.rewardsEarned = 0;
    }
}
