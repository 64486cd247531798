/*
 * Opens the sharpness tool for the selected photo. Any open tool panel is committed first, then
 * the canvas is locked, and only the sharpness bar is shown among the adjustment panels. A
 * selected overlay is released and reported to the panel listener before its reference is cleared.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * The sharpen button: commits any open tool panel, then shows the sharpness bar for the selected photo.
 */
public class SharpnessClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public SharpnessClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This runs before isLocked and the panel visibility change, so the commit still sees the
        // state of the previous panel.
        CollageActivity.commitToolPanels();
        CollageActivity.isLocked = true;
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(View.VISIBLE);
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.VISIBLE);
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
