/*
 * Implements the ad SDK's banner listener so the callbacks have a target; the activity passed in
 * is stored with it.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

/**
 * Logs banner errors with message and code. The load, click and impression callbacks do nothing.
 */
public class MainBannerAdListener implements AdListener {

    public final editor_MainActivity activity;

    public MainBannerAdListener(editor_MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Message and code are joined by one space under a fixed tag, so both appear in a single
        // log line.
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
