/*
 * Handles the result of a save. On success it stores the saved URI in shared state, shows a toast
 * and moves on to the share screen, either at once or after an ad dialog and a 3-second delay. On
 * failure it recycles the editor's last bitmap and clears its dirty flag. The loading indicator is
 * dismissed on every path except those that open the share screen at once.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class CollageEditorSaveCallback implements SaveCallback {
    public final CollageEditorActivity editor;
    
    public CollageEditorSaveCallback(CollageEditorActivity editor) {
        this.editor = editor;
    }
    
    @Override
    public void onSuccess(String filePath, Uri fileUri) {
        // With a null URI there is nothing to share, so only the loading indicator is dismissed
        // and no URI is stored.
        if (fileUri == null) {
            this.editor.dismissLoading();
            return;
        }
        SharedState.savedImageUri = fileUri.toString();
        Log.e("File Path:", filePath);
        Toast.makeText(this.editor, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
        // No ad, an ad that is not loaded, or a loaded but invalidated ad all open the share
        // screen at once. A loaded, valid ad shows the ad dialog and schedules DelayedShareTask
        // 3000 ms later.
        if (CollageEditorActivity.getInterstitialAd(this.editor) != null && CollageEditorActivity.getInterstitialAd(this.editor).isAdLoaded()) {
            if (CollageEditorActivity.getInterstitialAd(this.editor).isAdInvalidated()) {
                this.editor.startActivity(new Intent(this.editor, editor_ShareActivity.class));
                return;
            } else {
                this.editor.showAdDialog();
                new Handler().postDelayed(new DelayedShareTask(this), 3000L);
            }
        } else {
            this.editor.startActivity(new Intent(this.editor, editor_ShareActivity.class));
            return;
        }
        this.editor.dismissLoading();
        
    }
    
    @Override
    public void onFailure(Exception exception) {
        // Recycle only a bitmap that is still live, then drop the reference.
        if (this.editor.lastBitmap != null && !this.editor.lastBitmap.isRecycled()) {
            this.editor.lastBitmap.recycle();
        }
        this.editor.lastBitmap = null;
        this.editor.isDirty = false;
        this.editor.dismissLoading();
        
    }
}
