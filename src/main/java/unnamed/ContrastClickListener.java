/*
 * Click handler whose revertEffects closes any open adjustment panel on the collage screen and
 * returns the editing controls to their default layout. It works only on static fields of
 * CollageActivity and TemplateViewFrame, not through the owner passed in. Open panels are
 * confirmed by calling performClick on their OK views first; visibilities are reset afterward.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class ContrastClickListener implements View.OnClickListener {
    public final CollageActivity owner;

    public ContrastClickListener(CollageActivity owner) {
        this.owner = owner;
    }

    // Confirms any open adjustment panel and restores the default editing layout.
    public final void revertEffects() {
        // Re-selects the frame whose index SharedState holds, before the working bitmap is
        // rebuilt.
        CollageActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // Cleared before the copy so that if copying originalBitmap throws (for example when it is
        // null), tempBitmap stays null instead of keeping the previous edit; the exception is
        // caught and ignored.
        TemplateViewFrame.tempBitmap = null;
        try {
            // The true flag asks for a mutable copy, in the original bitmap's config.
            TemplateViewFrame.tempBitmap = TemplateViewFrame.originalBitmap.copy(TemplateViewFrame.originalBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Each OK click fires only when its panel is shown, so a closed panel's confirm handler
        // never runs.
        if (CollageActivity.blurSeekbarContainer.isShown()) {
            CollageActivity.ivOkBlur.performClick();
        }
        if (CollageActivity.seekbar_contrast_main.isShown()) {
            CollageActivity.ivOkContrast.performClick();
        }
        if (CollageActivity.blur_sharpness_main.isShown()) {
            CollageActivity.ivOkSharpness.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }

        if (CollageActivity.rlListBlend.isShown()) {

            CollageActivity.ivOkblend.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }

        // An overlay effect that is still selected is dismissed through its close view before the
        // layout is reset.
        if (TemplateViewFrame.selectedOverlay != null) {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        // With the panels confirmed, the layout is forced to its default: bottom functions, swipe
        // layout and contrast bar visible; blend list, sharpness and blur containers hidden.
        CollageActivity.isLocked = true;
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
        TemplateViewFrame.selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(View.VISIBLE);
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.VISIBLE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        // If an overlay is still selected here, it is released, then reported to the panel
        // listener, and cleared only afterward so the listener receives the object itself rather
        // than null.
        if (TemplateViewFrame.selectedOverlay != null) {
            TemplateViewFrame.selectedOverlay.release();

            CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
            TemplateViewFrame.selectedOverlay = null;
        }
    }

    @Override
    public void onClick(View v) {
        this.revertEffects();
    }
}
