/*
 * Handles interstitial ad events for the main activity: it logs load errors and leaves every
 * callback empty except dismissal.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class MainInterstitialListener implements InterstitialAdListener
{
    public final editor_MainActivity activity;

    public MainInterstitialListener(editor_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // Asks the activity's ad for a fresh load once the shown ad is dismissed, so another ad
        // can be ready for the next display.
        editor_MainActivity.getInterstitialAd(activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
