package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

/**
 * Commits whichever effect panel is open, closes the active editor and brings back the bottom bar.
 */
public class EffectOkClickListener implements View.OnClickListener
{

    public final CollageEditor panel;

    public EffectOkClickListener (CollageEditor collageEditor)
    {
        panel = collageEditor;
    }

    public void onClick (View v)
    {
        // Takes a working copy of the current bitmap before any panel commits. If the copy fails,
        // scratchBitmap stays null.
        if (CollageEditor.templateView.currentBitmap != null)
        {
            CollageEditor.templateView.scratchBitmap = null;
            try
            {
                CollageEditor.templateView.scratchBitmap = CollageEditor.templateView.currentBitmap.copy(CollageEditor.templateView.currentBitmap.getConfig(), true);
            }
            catch (Exception e)
            {
            }
        }
        // Each visible panel's OK button is clicked in code so that its own commit runs. This has
        // to happen before the layouts are hidden below, because isShown is false once they are
        // GONE.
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
        CollageEditor.isLocked = false;
        CollageEditor.blendLayout.setVisibility(View.GONE);
        CollageEditor.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditor.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditor.sharpnessSeekBarLayout.setVisibility(View.GONE);
        CollageEditor.bottomBar.setVisibility(View.VISIBLE);
        CollageEditor.bottomSubFunctionsLayout.setVisibility(View.GONE);
        if (CollageEditor.templateView.selectedFrame != null)
        {
            CollageEditor.templateView.selectedFrame.setlongclickEnable(false);
        }
        CollageEditor.swipeLayout.setVisibility(View.GONE);
        // The editor is finished before the listener is notified. The reference is cleared last so
        // that onFilterApplied still receives it.
        if (CollageEditor.templateView.currentEditor != null)
        {
            CollageEditor.templateView.currentEditor.finish();
            CollageEditor.templateView.filterListener.onFilterApplied(CollageEditor.templateView.currentEditor);
            CollageEditor.templateView.currentEditor = null;
        }
    }
}
