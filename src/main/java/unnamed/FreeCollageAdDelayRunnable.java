package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

/**
 * Runs after FreeCollageButtonClickListener's delay: it dismisses the dialog, sets mode 1 and requests
 * storage, then shows the interstitial.
 */
public class FreeCollageAdDelayRunnable implements Runnable {
	public final FreeCollageButtonClickListener listener;

	public FreeCollageAdDelayRunnable(FreeCollageButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.dialog.dismiss();
		this.listener.activity.selectedMode = 1;
		editor_MainActivity.requestStorage(this.listener.activity);
		editor_MainActivity.getInterstitialAd(this.listener.activity).show();
	}
}
