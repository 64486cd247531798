/*
 * Handles a tap on the blur control of the collage editor. It reselects the current frame and
 * caches a mutable copy of its original bitmap. It then confirms each open adjustment panel, blur
 * included, by clicking that panel's OK button, and closes the effect view if an overlay is
 * selected. Finally it locks the editor, shows only the blur seek bar among the four adjustment
 * panels, and releases any selected overlay, telling the template view's panel listener that it
 * closed. All the state it touches lives on the editor activity and its template view, plus the
 * static selected frame index in SharedState.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class BlurPanelClickListener implements View.OnClickListener{
    public final CollageActivity editor;

    /**
     * Constructor
     *
     * @param editor Reference to the parent editor
     */
    public BlurPanelClickListener(final CollageActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        // The frame is selected again before its bitmap is copied, so the copy is of that frame.
        editor.templateView.selectFrame(SharedState.selectedFrameIndex);
        // Cleared first so that a failed copy leaves null rather than a bitmap left over from an
        // earlier frame.
        editor.templateView.tempBitmap = null;
        try
        {
            // The copy is mutable (second argument true) and keeps the source's config; if
            // originalBitmap is null, the NullPointerException is caught below like any other
            // failure.
            editor.templateView.tempBitmap = editor.templateView.originalBitmap.copy(editor.templateView.originalBitmap.getConfig(), true);
        }
        catch (final Exception e) {
            // the cached copy stays null when the bitmap can't be copied
        }

        // Each OK button's own click handler runs here, before the visibility changes below switch
        // the panels, so whatever those handlers do sees the panels as they were.
        if(editor.blurSeekbarContainer.isShown())
        {
            editor.ivOkBlur.performClick();
            Log.e("ivOkBlur.clicked","..............");
        }
        if(editor.seekbar_contrast_main.isShown())
        {
            editor.ivOkContrast.performClick();
            Log.e("ivOkContrast.clicked","..............");
        }
        if(editor.blur_sharpness_main.isShown())
        {
            editor.ivOkSharpness.performClick();
            Log.e("ivOkSharpen.clicked","..............");
        }
        if(editor.rlListBlend.isShown())
        {
            editor.ivOkblend.performClick();
            Log.e("ivOkBlend.clicked","..............");
        }
        // The effect view is closed while selectedOverlay is still set, because the overlay is
        // only released and cleared at the end of this method.
        if(editor.templateView.selectedOverlay != null)
        {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            Log.e("ivCloseEffect.clicked","..............");
        }
        // After these calls the blur seek bar container is visible and the blend, contrast and
        // sharpness panels are gone, whichever of them was showing before.
        editor.isLocked = true;
        editor.bottomSubFunctions.setVisibility(View.VISIBLE);
        editor.templateView.selectedFrame.setlongclickEnable(true);
        editor.swiplayout.setVisibility(View.VISIBLE);
        editor.rlListBlend.setVisibility(View.GONE);
        editor.seekbar_contrast_main.setVisibility(View.GONE);
        editor.blurSeekbarContainer.setVisibility(View.VISIBLE);
        editor.blur_sharpness_main.setVisibility(View.GONE);
        // Release comes first, then the listener is told, and the field is nulled last so
        // onPanelClosed still receives the overlay object rather than null.
        if (editor.templateView.selectedOverlay != null) {

            editor.templateView.selectedOverlay.release();
            editor.templateView.panelListener.onPanelClosed(editor.templateView.selectedOverlay);
            editor.templateView.selectedOverlay = null;
        }

    }
}
