/*
 * Seek bar listener for the collage editor. Each progress change, whether from the user or from
 * code, applies the effect again to the selected bitmap, using the raw progress value.
 */
package unnamed;

import android.widget.SeekBar;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final CollageEditorActivity owner;

	public BlurSeekListener(CollageEditorActivity collageEditorActivity) {
		this.owner = collageEditorActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		CollageEditorActivity.templateView.applyEffectToSelected(CollageEditorActivity.templateView.getSelBitmap(), progress);
	}

	/**
	 * Start and stop of a touch do nothing, because the work is done on every progress step.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
