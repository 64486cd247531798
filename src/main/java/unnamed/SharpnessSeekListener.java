/*
 * Sends each sharpness slider change to the template view's selected photo as the raw progress,
 * whether the user or code moved it. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * The sharpen slider: renders the selected photo at the slider's strength.
 */
public class SharpnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final CollageEditorActivity owner;

	public SharpnessSeekListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		CollageEditorActivity.templateView.applyIntensityToSelected(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
