/*
 * Acts only when the user releases the seek bar, so a drag does no work until it ends; the final
 * progress and the held activity then go to the static applyBlurTo.
 */
package unnamed;

import android.widget.SeekBar;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * Passes the seek bar's final progress to the activity.
 */
public class FreeBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final editor_FreeCollageActivity activity;

    public FreeBlurSeekListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor_FreeCollageActivity.applyBlurTo(this.activity, seekBar.getProgress());
    }
}
