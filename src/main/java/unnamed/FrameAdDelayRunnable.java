/*
 * Delayed step of a frame-button click: it dismisses the activity's dialog, selects mode 2,
 * requests storage access and then shows the interstitial ad.
 */
package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class FrameAdDelayRunnable implements Runnable {
    public final FrameButtonClickListener owner;

    public FrameAdDelayRunnable(FrameButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialog.dismiss();
        editor_MainActivity activity = this.owner.activity;
        activity.selectedMode = 2;
        editor_MainActivity.requestStorage(activity);
        editor_MainActivity.getInterstitialAd(this.owner.activity).show();
    }
}
