/*
 * Closes the sharpness tool. It unlocks the editor, puts the stored current bitmap back on the
 * frame without a reset, and shows the swap and sub-function bars again. It then hides all four
 * adjustment panels and finishes any editor that is still open.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class SharpnessCancelClickListener implements View.OnClickListener {
    private final CollageEditorActivity owner;
    public SharpnessCancelClickListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        CollageEditorActivity.isLocked = false;
        // The frame gets TemplateView.currentBitmap again, through the variant that does not reset
        // the frame.
        CollageEditorActivity.templateView.setPictureImageBitmapNoReset(TemplateView.currentBitmap);
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
        // The selected frame accepts long presses again once the tool closes.
        TemplateView.selectedFrame.setlongclickEnable(true);
        CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
        // The blend, contrast, blur and sharpness panels are all hidden, whichever of them was
        // open.
        CollageEditorActivity.blendLayout.setVisibility(View.GONE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);

        // An active editor is finished and detached from the filter listener before the reference
        // is cleared, so later filter events do not reach it.
        if (TemplateView.currentEditor != null) {
            TemplateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
            TemplateView.currentEditor = null;
        }
    }
}
