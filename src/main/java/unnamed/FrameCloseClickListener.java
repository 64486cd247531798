/*
 * Closes the single-photo filter strip and shows the bottom functions again. It releases and
 * reports the selected overlay, then swaps the filtered bitmap into the selection list.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * Closes the filter strip of the single-photo collage and keeps the filtered photo.
 */
public class FrameCloseClickListener implements View.OnClickListener {

    public final LibCollageViewSelectorFilterFrame filter;

    public FrameCloseClickListener(LibCollageViewSelectorFilterFrame filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);

        // The overlay is released and passed to onPanelClosed before the field is cleared, so the
        // listener still receives it.
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }

        for (int index = 0; index < CollageActivity.selectedBitmaps.size(); ++index) {
            // The comparison is by reference, so only entries that are the same object as the
            // template's selected bitmap are replaced by tempBitmap.
            if (CollageActivity.selectedBitmaps.get(index) == CollageActivity.templateView.getSelBitmap()) {
                CollageActivity.selectedBitmaps.set(index, TemplateViewFrame.tempBitmap);
            }
        }
        // The bitmap is read again after the swap loop and stored as originalBitmap.
        TemplateViewFrame.originalBitmap = CollageActivity.templateView.getSelBitmap();
    }
}
