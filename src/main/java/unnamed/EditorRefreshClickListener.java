package unnamed;

import android.view.View;

public class EditorRefreshClickListener implements View.OnClickListener {
    public final CollageEditorActivity editor;

     public EditorRefreshClickListener(CollageEditorActivity activity) {
        this.editor = activity;
    }

    /**
     * Clears the sticker selection and redraws, then runs the dismiss button's own click handling.
     */
    public void onClick(View v) {
        CollageEditorActivity.templateView.stickerView.clearSelection();
        CollageEditorActivity.templateView.stickerView.invalidate();
        this.editor.dismissButton.performClick();
    }

}
