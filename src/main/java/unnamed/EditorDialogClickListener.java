/*
 * Dialog button listener bound to a free-collage activity; a click on any button runs no code
 * here.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class EditorDialogClickListener implements DialogInterface.OnClickListener {

	public final editor_FreeCollageActivity activity;

	public EditorDialogClickListener(editor_FreeCollageActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int id) {}
}
