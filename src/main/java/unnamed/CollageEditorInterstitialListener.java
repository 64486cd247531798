/*
 * Interstitial ad callback for CollageEditorActivity: when an ad is dismissed it immediately loads
 * a new one through the activity's interstitial, so a fresh ad can be ready for the next showing;
 * errors are logged with message and code, and the other callbacks do nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class CollageEditorInterstitialListener implements InterstitialAdListener {
	public final CollageEditorActivity owner;

	public CollageEditorInterstitialListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		CollageEditorActivity.getInterstitialAd(owner).loadAd();

	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("Interstitial Error:: ",adError.getErrorMessage() + " " + adError.getErrorCode());
	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}
}
