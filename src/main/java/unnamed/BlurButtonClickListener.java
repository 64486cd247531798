/*
 * Handles the blur button. With a loaded, still valid interstitial ad it shows the ad dialog and
 * hands off to BlurAdDelayRunnable 3000 ms later. In every other case it sets selectedMode to 3
 * and calls requestStorage at once.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class BlurButtonClickListener implements View.OnClickListener {
    public final editor_MainActivity activity;


    public BlurButtonClickListener(editor_MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (editor_MainActivity.getInterstitialAd(activity) != null && editor_MainActivity.getInterstitialAd(activity).isAdLoaded()) {
            // An invalidated ad is handled like no ad: the mode is set, the dialog is skipped and
            // the method returns early.
            if (editor_MainActivity.getInterstitialAd(activity).isAdInvalidated()) {
                this.activity.selectedMode = 3;
                editor_MainActivity.requestStorage(activity);
                return;
            }
            // selectedMode is not set on this path.
            activity.showAdDialog();
            Handler dialogDelayHandler = new Handler();
            dialogDelayHandler.postDelayed(new BlurAdDelayRunnable(this), 3000);

        }  else {
            this.activity.selectedMode = 3;
            editor_MainActivity.requestStorage(activity);
        }

    }
}
