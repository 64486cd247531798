/*
 * Runnable that dismisses the owner activity's alert dialog, starts editor_ShareActivity from that
 * activity, then shows the interstitial ad CollageActivity returns for it, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class ShareActivityLauncher implements Runnable {
    private final CollageSaveCallback owner;
    public ShareActivityLauncher(CollageSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.alertDialog.dismiss();
        Activity ownerActivity = this.owner.activity;
        ownerActivity.startActivity(new Intent(ownerActivity, editor_ShareActivity.class));
        CollageActivity.getInterstitialAd(this.owner.activity).show();
    }
}
