/*
 * Starts swapping the collage frame chosen in SharedState.selectedFrameIndex. It selects that
 * frame and closes the dismiss panel, then takes a mutable copy of the current bitmap into the
 * scratch slot before the swap begins.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorSwapClickListener implements View.OnClickListener {
    public final CollageEditorActivity activity;

    public EditorSwapClickListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!activity.initialized) {
            activity.initialized = true;
        }

        CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // performClick runs the dismiss button's own click listener, just as a real tap would.
        activity.dismissButton.performClick();
        // The scratch slot is cleared first, so a failed copy leaves null there and not the
        // previous bitmap.
        TemplateView.scratchBitmap = null;
        Bitmap tempBitmap = TemplateView.currentBitmap;

        try {
            // If currentBitmap is null, the copy throws; the exception is swallowed and
            // scratchBitmap stays null.
            TemplateView.scratchBitmap = tempBitmap.copy(TemplateView.currentBitmap.getConfig(), true);
        } catch (Exception e) {
        }

        Log.e("Selected:", "" + SharedState.selectedFrameIndex);
        CollageEditorActivity.templateView.startFrameSwap(SharedState.selectedFrameIndex);
    }
}
