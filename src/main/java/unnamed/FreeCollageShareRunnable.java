/*
 * Hands a saved picture to sharing. It closes the loading dialog, opens editor_ShareActivity with
 * the Uri as the string extra "uri", then shows the interstitial.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class FreeCollageShareRunnable implements Runnable {
    public final editor_FreeCollageActivity owner;
    public final Uri shareUri;

    public FreeCollageShareRunnable(editor_FreeCollageActivity owner, Uri shareUri) {
        this.owner = owner;
        this.shareUri = shareUri;
    }

    @Override
    public void run() {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner, editor_ShareActivity.class);
        // The Uri travels in its string form, so the receiving activity has to parse it back.
        intent.putExtra("uri", shareUri.toString());
        owner.startActivity(intent);


        editor_FreeCollageActivity.getInterstitialAd(owner).show();
    }
}
