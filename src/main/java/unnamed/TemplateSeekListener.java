package unnamed;

import android.widget.SeekBar;

public class TemplateSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final CollageEditorActivity owner;

	public TemplateSeekListener(CollageEditorActivity collageEditorActivity) {
		this.owner = collageEditorActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		CollageEditorActivity.templateView.applyEffectToSelected(CollageEditorActivity.templateView.getSelBitmap(), progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
