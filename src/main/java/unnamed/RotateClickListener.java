package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * The rotate button: commits any open tool panel through its OK button, hides the panels and turns
 * the selected photo by 90 degrees.
 */
public class RotateClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public RotateClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.commitToolPanels();
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        CollageActivity.templateView.rotateSelected(90.0f);
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
