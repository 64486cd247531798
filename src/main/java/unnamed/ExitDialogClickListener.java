/*
 * Dismisses the dialog, then finishes the held CollageActivity; the which value is ignored, so any
 * button wired here exits.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Handles confirmation dialog's exit command.
 */
public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final CollageActivity activity;

    public ExitDialogClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
