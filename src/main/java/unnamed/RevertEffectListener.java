package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * Click handler that runs revertEffects; the owner field is stored but not used here.
 */
public class RevertEffectListener implements View.OnClickListener {
    public final CollageActivity owner;

    public RevertEffectListener(CollageActivity owner) {
        this.owner = owner;
    }

    // Confirms any open adjustment panel and restores the default editing layout.
    public final void revertEffects() {
        CollageActivity.templateView.selectFrame(AppState2.selectedFrameIndex);
        // Cleared first, so if the copy below throws, cachedBitmap stays null instead of keeping
        // an older bitmap.
        TemplateViewFrame.tempBitmap = null;
        try {
            // Mutable copy in the original's config, so edits to the cache leave originalBitmap
            // untouched.
            TemplateViewFrame.tempBitmap = TemplateViewFrame.originalBitmap.copy(TemplateViewFrame.originalBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Each open panel is confirmed through its OK button so its own handler runs before every
        // panel's visibility is forced below.
        if (CollageActivity.toolPanel.isShown()) {
            CollageActivity.toolOkButton.performClick();
        }
        if (CollageActivity.optionsPanel.isShown()) {
            CollageActivity.optionsOkButton.performClick();
        }
        if (CollageActivity.blurSeekbarLayout.isShown()) {
            CollageActivity.okSharpenButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }

        if (CollageActivity.blendLayout.isShown()) {

            CollageActivity.okBlendButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }

        // The effect view is closed by click before the listener is released further down.
        if (TemplateViewFrame.selectedOverlay != null) {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        CollageActivity.revertedFlag = true;
        CollageActivity.toolbarLayout.setVisibility(View.VISIBLE);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swipeLayout.setVisibility(View.VISIBLE);
        CollageActivity.blendLayout.setVisibility(View.GONE);
        CollageActivity.optionsPanel.setVisibility(View.VISIBLE);
        CollageActivity.blurSeekbarLayout.setVisibility(View.GONE);
        CollageActivity.toolPanel.setVisibility(View.GONE);
        // Released, detached and nulled, so both checks are false on the next revert.
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();

            CollageActivity.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }

    @Override
    public void onClick(View v) {
        this.revertEffects();
    }
}
