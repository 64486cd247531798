package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.Royale.blazing.RPE.R;

import java.io.File;

/**
 * Saves a finished picture as a new file in the given location. ImageSaver writes it on its worker
 * thread and reports to the callback on the calling thread, with a content Uri that can be shared.
 */
public class GallerySaver {

    public static void save(Context context, Bitmap bitmap, SaveLocation location, Bitmap.CompressFormat format, SaveCallback callback) {
        File folder = getFolder(context, location);
        folder.mkdirs();
        String extension = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + extension);
        ImageSaver.init(context);
        ImageSaver.getInstance().setup(context, bitmap, file.getPath(), format);
        ImageSaver.getInstance().setCallback(callback);
        ImageSaver.getInstance().saveBitmap();
    }

    static File getFolder(Context context, SaveLocation location) {
        File root = Environment.getExternalStorageDirectory();
        String appFolder = context.getString(R.string.app_name);
        switch (location) {
            case DCIM:
                return new File(root, Environment.DIRECTORY_DCIM);
            case SDROOT:
                return root;
            case APPDIR:
                return new File(root, appFolder);
            case PICTURES:
                return new File(root, Environment.DIRECTORY_PICTURES);
            default:
                return new File(new File(root, Environment.DIRECTORY_PICTURES), appFolder);
        }
    }
}
