package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * The swap button: leaves the photo tools, then starts a swap from the selected photo, as a long
 * press on it does. The next photo tapped trades places with it.
 */
public class SwipClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public SwipClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        activity.dismiss.performClick();
        // A failed copy, such as one of a null bitmap, leaves tempBitmap null.
        TemplateViewFrame.tempBitmap = null;
        Bitmap original = TemplateViewFrame.originalBitmap;
        try {
            TemplateViewFrame.tempBitmap = original.copy(original.getConfig(), true);
        } catch (Exception e) {
        }
        CollageActivity.templateView.onFrameLongClick(SharedState.selectedFrameIndex);
    }
}
