/*
 * Dialog click handler with an empty body, so a click changes nothing in the background picker.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public final BackgroundPicker owner;

    public NoOpDialogListener(BackgroundPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
