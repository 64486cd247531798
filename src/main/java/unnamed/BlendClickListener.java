package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * The blend button: commits any open tool panel, then shows the blend strip for the selected photo.
 */
public class BlendClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public BlendClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.commitToolPanels();
        // Visibility 0 is VISIBLE and 8 is GONE.
        CollageActivity.isLocked = true;
        CollageActivity.bottomSubFunctions.setVisibility(0);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(0);
        CollageActivity.rlListBlend.setVisibility(0);
        CollageActivity.seekbar_contrast_main.setVisibility(8);
        CollageActivity.blurSeekbarContainer.setVisibility(8);
        CollageActivity.blur_sharpness_main.setVisibility(8);
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
