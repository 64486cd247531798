/*
 * Reacts to the end of a collage save. On success with a URI it stores the URI as a string in
 * SharedState, shows a toast and goes to the share screen. It goes at once, or, when an
 * interstitial ad is ready, after showing the ad dialog and waiting 3000 ms. On failure it frees
 * the bitmap kept for saving and clears the dirty flag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class CollageSaveCallback implements SaveCallback {
    public final CollageActivity activity;

    public CollageSaveCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path, Uri uri) {
        // A null URI skips storing and navigation and only dismisses the loading indicator.
        if (uri != null) {
            SharedState.savedImageUri = uri.toString();
            Toast.makeText(this.activity, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
            // The share screen opens at once when no ad is loaded or the ad was invalidated; both
            // paths return without calling dismissLoading.
            if (CollageActivity.getInterstitialAd(this.activity) == null || !CollageActivity.getInterstitialAd(this.activity).isAdLoaded()) {
                activity.startActivity(new Intent(this.activity, editor_ShareActivity.class));
                return;
            } else if (CollageActivity.getInterstitialAd(this.activity).isAdInvalidated()) {
                activity.startActivity(new Intent(this.activity, editor_ShareActivity.class));
                return;
            } else {
                this.activity.showAdDialog();
                // Handler() binds to the calling thread's looper. ShareActivityLauncher receives
                // this callback and runs after 3 seconds, while the loading indicator is dismissed
                // right away below.
                new Handler().postDelayed(new ShareActivityLauncher(this), 3000);
            }
        }
        this.activity.dismissLoading();
    }

    @Override
    public void onFailure(Exception e) {
        // The recycled check keeps the bitmap from being recycled twice.
        if (this.activity.lastSavedBitmap != null && !this.activity.lastSavedBitmap.isRecycled()) {
            this.activity.lastSavedBitmap.recycle();
        }
        this.activity.lastSavedBitmap = null;
        this.activity.isDirty = false;
        this.activity.dismissLoading();
    }
}
