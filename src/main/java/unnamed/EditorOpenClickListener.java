/*
 * Click handler that passes the editor activity to EditorActions.onOpenClick, so the open logic
 * stays in EditorActions and not in the view.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;

public class EditorOpenClickListener implements View.OnClickListener {
    public final editor_MainActivity activity;

    public EditorOpenClickListener(editor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditorActions.onOpenClick(activity);
    }
}
