/*
 * Listens to interstitial ad events for a CollageActivity. When an ad is dismissed, it asks the
 * activity's interstitial ad to load again so a new one is ready for the next showing. Errors are
 * logged with their message and code, and all other events are ignored.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class CollageInterstitialListener implements InterstitialAdListener
{
    public final CollageActivity owner;

    public CollageInterstitialListener(CollageActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        CollageActivity.getInterstitialAd(owner).loadAd();

    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        Log.e("Interstitial Error:: ",  adError.getErrorMessage() + " " + adError.getErrorCode());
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
