/*
 * Switches the collage editor to its contrast panel on click, working only through static fields
 * of CollageEditorActivity, TemplateView and SharedState, so it acts on whatever editor state
 * those fields hold.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorContrastClickListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public EditorContrastClickListener(CollageEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        showContrastPanel();
    }

    /**
     * Opens the contrast panel. It confirms any open adjustment panel, closes the effect view,
     * shows the contrast panel, then applies the pending editor.
     */
    public final void showContrastPanel() {
        // scratchBitmap is nulled before the copy, so if currentBitmap is null or copy throws, it
        // stays null instead of keeping an older snapshot. The copy is mutable and keeps the
        // source config.
        CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        CollageEditorActivity.templateView.scratchBitmap = null;
        try {
            CollageEditorActivity.templateView.scratchBitmap = TemplateView.currentBitmap.copy(
                    TemplateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
            // a failed copy leaves the scratch bitmap empty
        }

        // Each OK click runs that panel's own confirm handler before the visibility calls below
        // overwrite the panels. A contrast panel already showing is confirmed too, then shown
        // again.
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
        if (TemplateView.currentEditor != null) {
            LibCollageViewSelectorFilter.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }

        CollageEditorActivity.isLocked = true;
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
        TemplateView.selectedFrame.setlongclickEnable(true);
        CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
        CollageEditorActivity.blendLayout.setVisibility(View.GONE);
        CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.VISIBLE);
        CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
        CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);

        // Runs only if the close-effect click left currentEditor set. The editor is released,
        // reported as applied, then cleared.
        if (TemplateView.currentEditor != null) {
            TemplateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
            TemplateView.currentEditor = null;
        }
    }
}
