/*
 * Opens the system gallery picker for an image when clicked. The chosen image comes back to the
 * activity's onActivityResult under request code 12345.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public class CollageEditorPickImageClickListener implements View.OnClickListener {
    public final CollageEditorActivity activity;

    public CollageEditorPickImageClickListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(i, 12345);
    }
}
