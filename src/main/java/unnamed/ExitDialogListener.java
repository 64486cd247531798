/*
 * Dialog button handler that dismisses the dialog and then finishes the collage editor activity,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CollageEditorActivity activity;

    public ExitDialogListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
