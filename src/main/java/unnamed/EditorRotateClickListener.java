/*
 * Rotates the selected collage image by 90 degrees after closing whatever edit panel is open. It
 * first selects the frame at SharedState.selectedFrameIndex and keeps a mutable copy of its bitmap
 * in scratchBitmap. It then commits each visible blur, contrast, sharpness or blend panel by
 * clicking its OK button, hides all four panels and rotates. Last, it releases and reports any
 * effect editor still set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

public class EditorRotateClickListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public EditorRotateClickListener(CollageEditorActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.templateView.selectFrame(SharedState.selectedFrameIndex);

        // Cleared first so that, if the copy throws (for example on a null currentBitmap),
        // scratchBitmap stays null instead of keeping an older copy. The exception is swallowed.
        owner.templateView.scratchBitmap = null;
        Bitmap selectedBitmap = owner.templateView.currentBitmap;
        try {
            owner.templateView.scratchBitmap = selectedBitmap.copy(owner.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // performClick runs each OK button's listener synchronously, so whatever that listener
        // does finishes before the panels are hidden below.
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
        if (owner.templateView.currentEditor != null) {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        owner.blendLayout.setVisibility(View.GONE);
        owner.contrastSeekBarLayout.setVisibility(View.GONE);
        owner.blurSeekBarLayout.setVisibility(View.GONE);
        owner.sharpnessSeekBarLayout.setVisibility(View.GONE);
        owner.templateView.rotateSelectedImage(90.0f);
        // currentEditor is read again after the close click and the rotation. If it is still set,
        // it is released, passed to onFilterApplied while the reference is still valid, and then
        // cleared.
        if (owner.templateView.currentEditor != null) {
            owner.templateView.currentEditor.release();
            owner.templateView.filterListener.onFilterApplied(owner.templateView.currentEditor);
            owner.templateView.currentEditor = null;
        }

    }
}
