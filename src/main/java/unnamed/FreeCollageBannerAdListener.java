package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The free collage's banner callbacks: errors are logged with message and code, every other event
 * is ignored.
 */
public class FreeCollageBannerAdListener implements AdListener {
    public final editor_FreeCollageActivity activity;

    public FreeCollageBannerAdListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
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
