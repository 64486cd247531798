package unnamed;

import android.graphics.Bitmap;

/**
 * Something that holds a bitmap.
 */
public interface BitmapHolder {
    Bitmap getBitmap();
}
