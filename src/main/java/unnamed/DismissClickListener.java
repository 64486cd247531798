/*
 * Dialog button listener that only dismisses the dialog that was clicked; onClick does not use the
 * stored host.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    public final CollageActivity host;
    
    /**
     * @param host The owning activity
     */
    public DismissClickListener(CollageActivity host) {
        this.host = host;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
