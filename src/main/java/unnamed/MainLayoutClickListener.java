package unnamed;

import android.view.View;

/**
 * A tap on the empty editor area: clears the sticker selection, redraws, then leaves the photo
 * tools through the dismiss button.
 */
public class MainLayoutClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public MainLayoutClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollageActivity.templateView.stickerView.clearSelection();
        CollageActivity.templateView.stickerView.invalidate();
        activity.dismiss.performClick();
    }
}
