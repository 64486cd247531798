/*
 * Dialog click listener built with the free-collage editor activity, which it keeps in a final
 * field.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class FreeCollageDialogListener implements DialogInterface.OnClickListener {

    private final editor_FreeCollageActivity activity;

    public FreeCollageDialogListener(editor_FreeCollageActivity editor_freeCollageActivity) {

        activity = editor_freeCollageActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
