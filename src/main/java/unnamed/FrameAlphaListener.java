package unnamed;

import android.widget.SeekBar;

public class FrameAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorScreen owner;

    public FrameAlphaListener(EditorScreen activity) {
        this.owner = activity;
    }

    /**
     * Every change, from the user or from code, redraws the selected bitmap with the raw progress
     * value.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditorScreen.templateView.updateBitmap(EditorScreen.templateView.getSelBitmap(), progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
