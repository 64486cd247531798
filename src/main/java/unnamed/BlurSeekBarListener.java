/*
 * Reapplies blur to the shared template view's selected bitmap on every progress change, whether
 * from the user or from code, passing the raw progress as the amount.
 */
package unnamed;

import android.widget.SeekBar;

public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity owner;

    public BlurSeekBarListener(CollageActivity activity) {
        this.owner = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageActivity.templateView.applyBlur(CollageActivity.templateView.getSelBitmap(), progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
