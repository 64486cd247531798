/*
 * On a click, clears the free-collage editor's overlays, blurs the first of the editor's shared
 * bitmaps and sets the result as the free view's background, passing true to setBackgroundBitmap.
 * Everything it touches is static on the activity class.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.data.view.ViewFreeBottomBar;

public class BottomBarClickListener implements View.OnClickListener {
    public final ViewFreeBottomBar bar;
    
    /**
     * @param bar The owning bottom bar
     */
    public BottomBarClickListener(ViewFreeBottomBar bar) {
        this.bar = bar;
    }
    
    @Override
    public void onClick(View v) {
        editor_FreeCollageActivity.clearOverlays();
        // Reads index 0 without a check, so this throws if the bitmaps list is empty.
        Bitmap blurredBitmap = BlurHelper.blur(editor_FreeCollageActivity.bitmaps.get(0), 10);
        editor_FreeCollageActivity.freeView.setBackgroundBitmap(blurredBitmap, true);
    }
    
}
