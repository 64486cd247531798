/*
 * Confirms the collage editor's current effect session. It snapshots the edited bitmap, commits
 * any open adjustment panel by clicking that panel's OK button, then hides every adjustment panel
 * and shows the bottom bar again. All the state it touches lives in static fields of
 * CollageEditorActivity and its templateView, so it acts on that shared editor whichever instance
 * it was built with. Any pending filter editor is released and reported through filterListener
 * last, after the panels have committed.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

public class EffectOkClickListener implements View.OnClickListener
{

    public final CollageEditorActivity panel;

    public EffectOkClickListener (CollageEditorActivity collageEditor)
    {
        panel = collageEditor;
    }

    public void onClick (View v)
    {
        // The copy is mutable; if copying throws, scratchBitmap stays null rather than keeping an
        // older snapshot.
        if (CollageEditorActivity.templateView.currentBitmap != null)
        {
            CollageEditorActivity.templateView.scratchBitmap = null;
            try
            {
                CollageEditorActivity.templateView.scratchBitmap = CollageEditorActivity.templateView.currentBitmap.copy(CollageEditorActivity.templateView.currentBitmap.getConfig(), true);
            }
            catch (Exception e)
            {
            }
        }
        // Each visible panel is committed through its own OK button, so the same handler runs as
        // when the user taps that button.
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
        // Unlocks the editor and hides every panel, whichever ones were open.
        CollageEditorActivity.isLocked = false;
        CollageEditorActivity.blendLayout.setVisibility(View.GONE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.bottomBar.setVisibility(View.VISIBLE);
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.GONE);
        if (CollageEditorActivity.templateView.selectedFrame != null)
        {
            CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(false);
        }
        CollageEditorActivity.swipeLayout.setVisibility(View.GONE);
        // The editor is released before it is passed to onFilterApplied, then cleared, so a later
        // click skips this block.
        if (CollageEditorActivity.templateView.currentEditor != null)
        {
            CollageEditorActivity.templateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(CollageEditorActivity.templateView.currentEditor);
            CollageEditorActivity.templateView.currentEditor = null;
        }
    }
}
