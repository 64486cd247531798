/*
 * Handles the blend button. It snapshots the selected frame's bitmap, confirms any open adjustment
 * panel by clicking its OK button and closes an active effect editor. It then shows the blend
 * panel with the bottom tools and swipe layout. The panels and template view are static on
 * CollageEditorActivity, so the clicked OK handlers run before the visibility changes made here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorBlendClickListener implements View.OnClickListener {
    public final CollageEditorActivity activity;

    @Override
    public void onClick(View v) {
        // Same steps as the blur button's listener, except that the blend panel, not blur, is left
        // visible.
        CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // Reset first, so if the copy throws, the catch leaves scratchBitmap null rather than a
        // previous frame's image.
        CollageEditorActivity.templateView.scratchBitmap = null;
        Bitmap drawingScratchCache = CollageEditorActivity.templateView.currentBitmap;
        try {
            // This is a mutable copy in currentBitmap's own config, so later edits on the scratch
            // do not touch currentBitmap. A null currentBitmap throws here, and the exception is
            // swallowed.
            CollageEditorActivity.templateView.scratchBitmap = drawingScratchCache.copy(CollageEditorActivity.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Panels are confirmed while still shown, because isShown() turns false once they are
        // hidden below.
        if (CollageEditorActivity.blurSeekBarLayout.isShown()) {
            CollageEditorActivity.blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {
            CollageEditorActivity.contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {
            CollageEditorActivity.sharpnessOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (CollageEditorActivity.blendLayout.isShown()) {
            CollageEditorActivity.blendOkButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        // Clicking the close button lets the effect view's own handler run before the editor is
        // released below.
        if (CollageEditorActivity.templateView.currentEditor != null) {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        // Sets the shared lock flag and re-enables long click on the selected frame.
        CollageEditorActivity.isLocked = true;
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
        TemplateView.selectedFrame.setlongclickEnable(true);
        CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
        // Blend is the only panel left visible; the three seek bar layouts are hidden.
        CollageEditorActivity.blendLayout.setVisibility(View.VISIBLE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
        // currentEditor is read again since the clicks above run other handlers. It is closed,
        // reported, then cleared.
        if (CollageEditorActivity.templateView.currentEditor != null) {
            CollageEditorActivity.templateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(CollageEditorActivity.templateView.currentEditor);
            CollageEditorActivity.templateView.currentEditor = null;
        }
    }

    public EditorBlendClickListener(CollageEditorActivity activity) {
        this.activity = activity;
    }
}
