/*
 * Audience Network banner listener for the collage screen. It only logs load errors with their
 * message and code; clicks, loads and impressions are ignored.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class CollageBannerAdListener implements AdListener
{
	public final CollageActivity owner;

	public CollageBannerAdListener(CollageActivity activity)
	{
		owner = activity;
	}

	@Override public void onError(Ad ad, AdError error)
	{
		Log.e("Banner Error:: ", error.getErrorMessage()+" "+error.getErrorCode());
	}

	

	@Override public void onAdClicked(Ad ad)
	{
	}

	@Override public void onAdLoaded(Ad ad)
	{
	}

	@Override public void onLoggingImpression(Ad ad)
	{
	}
};
