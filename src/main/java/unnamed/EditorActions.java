package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

/**
 * The main screen's open and save buttons, both on the last picture the app saved. Before the
 * first save they only show a toast.
 */
public class EditorActions {

    /** Opens the last saved picture in a viewer. */
    public static void onOpenClick(editor_MainActivity activity) {
        if (SharedState.savedImageUri == null) {
            Toast.makeText(activity, R.string.no_saved_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(SharedState.savedImageUri), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Opens the share screen on the last saved picture. */
    public static void onSaveClick(editor_MainActivity activity) {
        if (SharedState.savedImageUri == null) {
            Toast.makeText(activity, R.string.no_saved_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, editor_ShareActivity.class));
    }
}
