/*
 * Click handler that passes the editor activity to EditorActions.onSaveClick, so the save logic
 * stays in EditorActions and not in the view.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class EditorSaveClickListener implements View.OnClickListener {
    public final editor_MainActivity activity;

    public EditorSaveClickListener(editor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditorActions.onSaveClick(activity);
    }
}
