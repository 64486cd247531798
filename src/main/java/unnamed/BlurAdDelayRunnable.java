/*
 * Runs once the ad-wait delay from BlurButtonClickListener ends: it closes the wait dialog, sets
 * mode 3, asks for storage access, then shows the interstitial.
 */
package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class BlurAdDelayRunnable implements Runnable {
    public final BlurButtonClickListener owner;

    public BlurAdDelayRunnable(BlurButtonClickListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialog.dismiss();
        this.owner.activity.selectedMode = 3;
        editor_MainActivity.requestStorage(this.owner.activity);
        // The ad is shown only after the storage request has been made.
        editor_MainActivity.getInterstitialAd(this.owner.activity).show();
    }
}
