/*
 * Dialog button handler whose click only dismisses the dialog, leaving the free collage activity
 * open and the button that was pressed unchecked.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final editor_FreeCollageActivity activity;
    public CloseDialogListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
