package unnamed;

import android.content.Intent;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

/**
 * Runs after the ad dialog's wait once CollageEditorActivity has saved: dismisses the dialog,
 * opens the share screen and shows the interstitial over it.
 */
public class DelayedShareTask implements Runnable {
    public final CollageEditorSaveCallback owner;

    public DelayedShareTask(CollageEditorSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.editor.adDialog.dismiss();
        owner.editor.startActivity(new Intent(owner.editor, editor_ShareActivity.class));
        CollageEditorActivity.getInterstitialAd(owner.editor).show();
    }
}
