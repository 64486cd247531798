/*
 * Runs a fixed sequence against the main editor activity: dismiss its dialog, reset selectedMode
 * to 0, call requestStorage, then show the interstitial that getInterstitialAd returns.
 */
package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class DismissDialogRunnable implements Runnable {

    public final CollageButtonClickListener activityHolder;

    public DismissDialogRunnable(CollageButtonClickListener holder) {
        activityHolder = holder;
    }

    @Override
    public void run() {
        activityHolder.activity.dialog.dismiss();
        editor_MainActivity activity = activityHolder.activity;
        activity.selectedMode = 0;
        editor_MainActivity.requestStorage(activity);
        editor_MainActivity.getInterstitialAd(activityHolder.activity).show();
    }
}
