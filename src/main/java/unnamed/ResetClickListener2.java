/*
 * A collage-editor click handler that selects the shared frame, commits any open adjustment panel,
 * hides all panels, then calls flipAndRotateSelected with 180. Like the effect OK listener, it
 * drives static state of CollageEditorActivity. It finishes by releasing and reporting any pending
 * filter editor.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

public class ResetClickListener2 implements View.OnClickListener
{

    public final CollageEditorActivity panel;

    public ResetClickListener2(CollageEditorActivity collageEditor) {
        this.panel = collageEditor;
    }


    @Override
    public void onClick(View v)
    {
        // Marks the panel as initialized on its first click; later clicks leave the flag set.
        if (!this.panel.initialized)
        {
            this.panel.initialized = true;
        }
        // Selecting first means the panel commits and the rotation below act on SharedState.selectedFrameIndex.
        CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // If currentBitmap is null or copying fails, the exception is caught and scratchBitmap
        // stays null.
        CollageEditorActivity.templateView.scratchBitmap = null;
        try {
            CollageEditorActivity.templateView.scratchBitmap = CollageEditorActivity.templateView.currentBitmap.copy(CollageEditorActivity.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Panels that are still open are committed through their OK buttons before they are
        // hidden.
        if (CollageEditorActivity.blurSeekBarLayout.isShown())
        {
            CollageEditorActivity.blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (CollageEditorActivity.contrastSeekBarLayout.isShown())
        {
            CollageEditorActivity.contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (CollageEditorActivity.sharpnessSeekBarLayout.isShown())
        {
            CollageEditorActivity.sharpnessOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (CollageEditorActivity.blendLayout.isShown())
        {
            CollageEditorActivity.blendOkButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        if (CollageEditorActivity.templateView.currentEditor != null)
        {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        CollageEditorActivity.blendLayout.setVisibility(View.GONE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
        // Runs after the panels have committed and been hidden, so the 180 acts on the frame
        // selected above.
        CollageEditorActivity.templateView.flipAndRotateSelected(180.0F);
        // The pending editor is released, passed to onFilterApplied, then cleared.
        if (CollageEditorActivity.templateView.currentEditor != null)
        {
            CollageEditorActivity.templateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(CollageEditorActivity.templateView.currentEditor);
            CollageEditorActivity.templateView.currentEditor = null;
        }
    }
}
