/*
 * Click handler that opens the system image picker for images in external media storage. The
 * result comes back to the activity's onActivityResult under request code 12345.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public class CollagePickImageClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollagePickImageClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 12345);
    }
}
