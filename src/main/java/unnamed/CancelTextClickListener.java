package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Cancel of the text dialog: closes it without adding text.
 */
public class CancelTextClickListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public CancelTextClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
