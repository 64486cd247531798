/*
 * Implements the Audience Network AdListener so the photo selector screen's banner can report
 * back; the activity that creates it is kept as a field.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import research.visulizations.collagemakerphotoeditor.activity.editor_editorPhotoSelectorActivity;

/**
 * Banner callbacks. Errors are logged with their message and code, and every other event is
 * ignored.
 */
public class PhotoSelectorBannerAdListener implements AdListener
{
    public final editor_editorPhotoSelectorActivity activity;

    public PhotoSelectorBannerAdListener(editor_editorPhotoSelectorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // The message and the numeric code share one error-level log line, separated by a single
        // space.
        Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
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
