package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

/**
 * Selects the current frame, commits any open effect panel, turns the selection 180 degrees and
 * closes the active editor.
 */
public class ResetClickListener2 implements View.OnClickListener
{

    public final CollageEditor panel;

    public ResetClickListener2(CollageEditor collageEditor) {
        this.panel = collageEditor;
    }


    @Override
    public void onClick(View v)
    {
        if (!this.panel.initialized)
        {
            this.panel.initialized = true;
        }
        // Selecting first means the panel commits and the rotation below act on AppState2.current.
        CollageEditor.templateView.selectFrame(AppState2.current);
        CollageEditor.templateView.scratchBitmap = null;
        // A null currentBitmap makes copy throw. The catch then leaves scratchBitmap null.
        try {
            CollageEditor.templateView.scratchBitmap = CollageEditor.templateView.currentBitmap.copy(CollageEditor.templateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }
        // Visible panels are committed through their own OK buttons before their layouts are
        // hidden, since isShown is false once they are GONE.
        if (CollageEditor.blurSeekBarLayout.isShown())
        {
            CollageEditor.blurOkButton.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (CollageEditor.contrastSeekBarLayout.isShown())
        {
            CollageEditor.contrastOkButton.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (CollageEditor.sharpnessSeekBarLayout.isShown())
        {
            CollageEditor.sharpnessOkButton.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (CollageEditor.blendLayout.isShown())
        {
            CollageEditor.blendOkButton.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        if (CollageEditor.templateView.currentEditor != null)
        {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        CollageEditor.blendLayout.setVisibility(View.GONE);
        CollageEditor.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditor.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditor.sharpnessSeekBarLayout.setVisibility(View.GONE);
        // Rotates the selected frame by 180 degrees. Unlike the OK listener, this leaves the
        // bottom bar, swipe layout and lock state untouched.
        CollageEditor.templateView.flipAndRotateSelected(180.0F);
        if (CollageEditor.templateView.currentEditor != null)
        {
            CollageEditor.templateView.currentEditor.finish();
            CollageEditor.templateView.filterListener.onFilterApplied(CollageEditor.templateView.currentEditor);
            CollageEditor.templateView.currentEditor = null;
        }
    }
}
