/*
 * Stores the shadow slider's progress on the activity and sends the same value to the template
 * view. This happens on every change, whether the user or code moved the slider.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * The shadow bar: stores the size and applies it to the photos.
 */
public class ShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity activity;

    public ShadowSeekBarListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The activity's field and the view's shadow value always receive the same progress, so
        // the two stay in step.
        activity.shadowsize = progress;
        CollageActivity.templateView.setShadowValue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
