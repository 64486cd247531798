/*
 * Commits any open tool panels first, then sets the static lock, shows the sub-function bar, swipe
 * layout and blend list, and hides the contrast, blur and sharpness controls. All the state it
 * touches is static on CollageActivity and TemplateViewFrame.
 */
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
        CollageActivity.isLocked = true;
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
        // selectedFrame must be non-null here, or this throws.
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(View.VISIBLE);
        CollageActivity.rlListBlend.setVisibility(View.VISIBLE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        // The overlay is released and passed to the panel listener before the static reference is
        // cleared, so the listener still receives the overlay object.
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
