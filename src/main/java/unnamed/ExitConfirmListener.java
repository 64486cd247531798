package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The leave-the-editor dialog's confirm button: closes the dialog and the free collage screen.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final editor_FreeCollageActivity activity;

    public ExitConfirmListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
