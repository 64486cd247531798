package unnamed;

import android.os.Handler;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

/**
 * Mode 0 button: the same ad gate as FreeCollageButtonClickListener. Without a loaded, valid interstitial
 * mode 0 is set and storage requested at once; otherwise DismissDialogRunnable does so after the
 * ad-wait dialog's 3000 ms and shows the ad.
 */
public class CollageButtonClickListener implements View.OnClickListener {
    public final editor_MainActivity activity;

    public CollageButtonClickListener(editor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (editor_MainActivity.getInterstitialAd(activity) == null || !editor_MainActivity.getInterstitialAd(activity).isAdLoaded()
                || editor_MainActivity.getInterstitialAd(activity).isAdInvalidated()) {
            activity.selectedMode = 0;
            editor_MainActivity.requestStorage(activity);
            return;
        }
        activity.showAdDialog();
        new Handler().postDelayed(new DismissDialogRunnable(this), 3000);
    }
}
