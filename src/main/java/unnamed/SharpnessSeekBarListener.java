/*
 * Passes every progress change of the seek bar, whether it comes from the user or from code,
 * straight to the template view's setSelectedBitmapSized; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

public class SharpnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity activity;

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageActivity.templateView.setSelectedBitmapSized(progress);
    }

    public SharpnessSeekBarListener(CollageActivity activity) {
        this.activity = activity;
    }
}
