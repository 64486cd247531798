/*
 * Click handler for the free-collage button. When the activity's interstitial is missing, not
 * loaded or invalidated, it sets selectedMode to 1 and requests storage right away. Otherwise it
 * shows the ad dialog and leaves those steps to a delayed runnable.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class FreeCollageButtonClickListener implements View.OnClickListener {
	public final editor_MainActivity activity;

	public FreeCollageButtonClickListener(editor_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (editor_MainActivity.getInterstitialAd(this.activity) == null || !editor_MainActivity.getInterstitialAd(this.activity).isAdLoaded()) {
			this.activity.selectedMode = 1;
			editor_MainActivity.requestStorage(this.activity);
			return;
		}

		if (editor_MainActivity.getInterstitialAd(this.activity).isAdInvalidated()) {
			this.activity.selectedMode = 1;
			editor_MainActivity.requestStorage(this.activity);
			return;
		}

		// Otherwise FreeCollageAdDelayRunnable performs the same steps after 3000 ms and then shows the ad.
		this.activity.showAdDialog();
		new Handler().postDelayed(new FreeCollageAdDelayRunnable(this), 3000);
	}
}
