package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * Handles events of the interstitial ad.
 */
public class FreeCollageInterstitialListener implements InterstitialAdListener {
    public final editor_FreeCollageActivity activity;
    public FreeCollageInterstitialListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    /**
     * Starts loading the next interstitial as soon as one closes, so one can be ready for the next
     * show.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // auto-reload after ad dismissed
        editor_FreeCollageActivity.getInterstitialAd(activity).loadAd();
    }

    /**
     * Failures are only logged with message and code; no reload is started from here.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
