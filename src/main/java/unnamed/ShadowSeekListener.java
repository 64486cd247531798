/*
 * Forwards every progress change, including ones made from code, to the editor's shadowProgress
 * field and the shared template view, so both hold the same value throughout a drag.
 */
package unnamed;

import android.widget.SeekBar;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity editor;

    public ShadowSeekListener(CollageEditorActivity activity) {
        this.editor = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        editor.shadowProgress = i;
        CollageEditorActivity.templateView.setShadowValue(i);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
