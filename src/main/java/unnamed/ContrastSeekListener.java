/*
 * Forwards every progress value of the contrast seek bar, whether from the user or from code, to
 * the template view's applyStrengthFilter. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final CollageEditorActivity activity;

	public ContrastSeekListener(CollageEditorActivity c) {
		this.activity = c;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		CollageEditorActivity.templateView.applyStrengthFilter(progress);
	}
}
