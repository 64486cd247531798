/*
 * Banner ad callback for CollageEditorActivity from the Facebook ads SDK; errors are logged with
 * their message and code, and the other callbacks do nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class CollageEditorBannerAdListener implements AdListener {
	public final CollageEditorActivity owner;

	public CollageEditorBannerAdListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("Banner Error:: ",adError.getErrorMessage() + " " + adError.getErrorCode());
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}
}
