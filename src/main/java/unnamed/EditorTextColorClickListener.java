/*
 * A click hands the stored activity to the static colour picker opener, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class EditorTextColorClickListener implements View.OnClickListener {
    public final CollageEditorActivity panel;

    public EditorTextColorClickListener(CollageEditorActivity panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        CollageEditorActivity.openColorPicker(panel);
    }
}
