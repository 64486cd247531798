package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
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
        CollageActivity.templateView.selectFrame(AppState2.selectedFrameIndex);
        TemplateViewFrame.tempBitmap = null;
        Bitmap original = TemplateViewFrame.originalBitmap;
        try {
            TemplateViewFrame.tempBitmap = original.copy(original.getConfig(), true);
        } catch (Exception e) {
        }
        if (CollageActivity.blurSeekbarContainer.isShown()) {
            CollageActivity.ivOkBlur.performClick();
        }
        if (CollageActivity.seekbar_contrast_main.isShown()) {
            CollageActivity.ivOkContrast.performClick();
        }
        if (CollageActivity.blur_sharpness_main.isShown()) {
            CollageActivity.ivOkSharpness.performClick();
        }
        if (CollageActivity.rlListBlend.isShown()) {
            CollageActivity.ivOkblend.performClick();
        }
        if (TemplateViewFrame.selectedOverlay != null) {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
        }
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        CollageActivity.templateView.rotateSelected(90.0f);
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();
            CollageActivity.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }
}
