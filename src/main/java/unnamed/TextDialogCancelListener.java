package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The text dialog's cancel button: closes the dialog without adding text.
 */
public class TextDialogCancelListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;

    public TextDialogCancelListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textDialog.dismiss();
    }
}
