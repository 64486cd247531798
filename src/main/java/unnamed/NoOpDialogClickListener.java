/*
 * Dialog click handler that does nothing when a button is pressed; it only holds the editor
 * activity it was created with.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final CollageEditorActivity owner;

    public NoOpDialogClickListener(CollageEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
