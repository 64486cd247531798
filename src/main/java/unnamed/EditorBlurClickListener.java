/*
 * Switches the collage editor to the blur tool. It selects the frame held in SharedState and keeps
 * a mutable copy of the template view's current bitmap. It confirms any adjustment panel still
 * open by clicking its OK button and closes an active effect editor. It then locks the editor,
 * shows the blur panel, hides the others and releases any remaining effect editor, all through
 * static state on CollageEditorActivity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorBlurClickListener implements View.OnClickListener {
    public final CollageEditorActivity activity;

    @Override
    public void onClick(View v) {
        CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // This is cleared first so that a failed copy, for example when there is no current
        // bitmap, leaves null rather than an older copy.
        CollageEditorActivity.templateView.scratchBitmap = null;
        Bitmap drawingScratchCache = CollageEditorActivity.templateView.currentBitmap;
        try {
            // copy(..., true) yields a mutable bitmap, and any exception is swallowed.
            CollageEditorActivity.templateView.scratchBitmap = drawingScratchCache.copy(CollageEditorActivity.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Panels are checked before the visibility changes below; isShown is true only while the
        // panel and all its ancestors are visible.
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
        if (CollageEditorActivity.templateView.currentEditor != null) {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        // Only the blur panel is left visible.
        CollageEditorActivity.isLocked = true;
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
        TemplateView.selectedFrame.setlongclickEnable(true);
        CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
        CollageEditorActivity.blendLayout.setVisibility(View.GONE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.VISIBLE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
        // If an editor is still set after the close click, it is released, passed to
        // filterListener and then cleared, in that order.
        if (CollageEditorActivity.templateView.currentEditor != null) {
            CollageEditorActivity.templateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(CollageEditorActivity.templateView.currentEditor);
            CollageEditorActivity.templateView.currentEditor = null;
        }
    }

    public EditorBlurClickListener(CollageEditorActivity activity) {
        this.activity = activity;
    }
}
