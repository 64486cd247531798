package unnamed;

import android.view.View;

public class EditorRefreshClickListener implements View.OnClickListener {
    public final CollageEditorActivity editor;

     public EditorRefreshClickListener(CollageEditorActivity outerClass) {
        this.editor = outerClass;
    }

    /**
     * Clears and redraws the stickers, then runs the dismiss button's own click handling.
     */
    public void onClick(View v) {
        CollageEditorActivity.templateView.stickerView.reset();
        CollageEditorActivity.templateView.stickerView.invalidate();
        this.editor.dismissButton.performClick();
    }

}
