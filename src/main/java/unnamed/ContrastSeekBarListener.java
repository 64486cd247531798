package unnamed;

import android.widget.SeekBar;

/**
 * The contrast bar: every change redraws the selected photo at that contrast level.
 */
public class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity activity;

    public ContrastSeekBarListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageActivity.templateView.setSelectedBitmapLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
