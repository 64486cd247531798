/*
 * Dialog button handler for the collage editor whose click only dismisses the dialog and keeps the
 * activity open.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final CollageEditorActivity activity;

    public DismissDialogListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
