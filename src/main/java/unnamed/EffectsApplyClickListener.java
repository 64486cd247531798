/*
 * Toggles the effect filter editor for the selected collage frame. First it selects the frame at
 * SharedState.selectedFrameIndex, keeps a mutable copy of its bitmap in scratchBitmap, and commits
 * any open blur, contrast, sharpness or blend panel through its OK button. It then sets isLocked,
 * shows the swipe and sub-function bars, re-enables long click on the frame and hides the four
 * panels. Only after that does it open or close the filter editor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

public class EffectsApplyClickListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public EffectsApplyClickListener(CollageEditorActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.templateView.selectFrame(SharedState.selectedFrameIndex);
         // Cleared before the copy so that a throwing copy, for example with no current bitmap,
         // leaves it null rather than stale.
         owner.templateView.scratchBitmap = null;
        Bitmap selectedBitmap = owner.templateView.currentBitmap;
        try {
            owner.templateView.scratchBitmap = selectedBitmap.copy(owner.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        if (owner.blurSeekBarLayout.isShown()) {
            owner.blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (owner.contrastSeekBarLayout.isShown()) {
            owner.contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (owner.sharpnessSeekBarLayout.isShown()) {
            owner.sharpnessOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (owner.blendLayout.isShown()) {
            owner.blendOkButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        // If an editor is open its close view is clicked here. The toggle below reads
        // currentEditor again, so what this click leaves in it decides whether the editor opens or
        // closes.
        if (owner.templateView.currentEditor != null) {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        // Set on every click, before the toggle and whichever branch follows.
        owner.isLocked = true;
        owner.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
        owner.templateView.selectedFrame.setlongclickEnable(true);
        owner.swipeLayout.setVisibility(View.VISIBLE);
        owner.blendLayout.setVisibility(View.GONE);
        owner.blurSeekBarLayout.setVisibility(View.GONE);
        owner.contrastSeekBarLayout.setVisibility(View.GONE);
        owner.sharpnessSeekBarLayout.setVisibility(View.GONE);

        // With no filterListener the editor is neither opened nor closed; only the panel and bar
        // changes above take effect.
        if (owner.templateView.filterListener != null) {

            // This toggles the editor. With none open, a LibCollageViewSelectorFilter is built over currentBitmap
            // and announced.
            if (owner.templateView.currentEditor == null) {
                owner.templateView.currentEditor = new LibCollageViewSelectorFilter(owner.templateView.context, owner.templateView.currentBitmap);
                owner.templateView.filterListener.onFilterCancelled(owner.templateView.currentEditor);
            } else {
                // Closing order matters: release the editor, report it while the field still
                // points to it, then null the field so the next click builds a new one.
                owner.templateView.currentEditor.release();
                owner.templateView.filterListener.onFilterApplied(owner.templateView.currentEditor);
                owner.templateView.currentEditor = null;

                owner.swipeLayout.setVisibility(View.VISIBLE);
                // Unlike the open branch, closing also hides bottomBar.
                owner.bottomBar.setVisibility(View.GONE);
                owner.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
                owner.templateView.selectedFrame.setlongclickEnable(true);
            }
        }
    }
}
