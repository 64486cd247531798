/*
 * Confirms a frame edit in CollageActivity. It unlocks the screen, swaps the temporary bitmap into
 * the selected-bitmap list and records the selected bitmap as the frame's original. It then
 * restores the bottom and swipe layouts, hides all four adjustment panels and releases any open
 * overlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class FrameConfirmListener implements View.OnClickListener {
    public final CollageActivity activity;

    @Override
    public void onClick(View v) {
        CollageActivity.isLocked = false;
        for (int i = 0; i < CollageActivity.selectedBitmaps.size(); i++) {
            // This is a reference comparison: only entries that are the very instance returned by
            // getSelBitmap are replaced, at every index where that instance appears.
            if (CollageActivity.selectedBitmaps.get(i) == CollageActivity.templateView.getSelBitmap()) {
                List<Bitmap> list = CollageActivity.selectedBitmaps;
                list.set(i, TemplateViewFrame.tempBitmap);
            }
        }
        TemplateViewFrame.originalBitmap = CollageActivity.templateView.getSelBitmap();
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(View.VISIBLE);
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        // The overlay is released before panelListener is told of it, and the static field is
        // cleared last.
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }

    public FrameConfirmListener(CollageActivity activity) {
        this.activity = activity;
    }
}
