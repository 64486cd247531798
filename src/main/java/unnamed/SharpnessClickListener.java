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
        CollageActivity.commitToolPanels();
        // Visibility 0 is VISIBLE and 8 is GONE.
        CollageActivity.isLocked = true;
        CollageActivity.bottomSubFunctions.setVisibility(0);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(0);
        CollageActivity.rlListBlend.setVisibility(8);
        CollageActivity.seekbar_contrast_main.setVisibility(8);
        CollageActivity.blurSeekbarContainer.setVisibility(8);
        CollageActivity.blur_sharpness_main.setVisibility(0);
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
