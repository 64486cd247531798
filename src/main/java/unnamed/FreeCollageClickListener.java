/*
 * On a click, returns the free-collage editor to its base state: clears the free view's selection
 * and the overlays, shows the bottom bar, then refreshes the stickers and invalidates the sticker
 * view so it redraws. Every call goes through static members of the activity class.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class FreeCollageClickListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;
    
    /**
     * @param activity The owning activity
     */
    public FreeCollageClickListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        editor_FreeCollageActivity.freeView.clearSelection();
        editor_FreeCollageActivity.clearOverlays();
        editor_FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
        editor_FreeCollageActivity.freeView.stickerView.refreshStickers();
        editor_FreeCollageActivity.freeView.stickerView.invalidate();
    }
}
