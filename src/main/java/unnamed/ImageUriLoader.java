/*
 * Decodes a list of content URIs into bitmaps on a new background thread and reports through
 * LoadCallback. startLoad builds a loader, sets the callback and starts it. LoadTask calls onStart
 * on the worker thread, decodes each URI with decodeBitmap, and posts the collected list through
 * handler. onLoaded therefore runs on the thread that created the loader, while onError runs on
 * the worker thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ImageUriLoader {

    public interface LoadCallback {
        void onStart();

        void onLoaded(List<Bitmap> bitmaps);

        void onError();
    }

    public Context context;
    public List<Uri> uris;
    public int maxSize;
    public LoadCallback callback;

    public static void startLoad(Context context, List<Uri> uris, int maxSize, LoadCallback callback) {
        ImageUriLoader loader = new ImageUriLoader(context, uris, maxSize);
        loader.setCallback(callback);
        loader.start();
    }

    public ImageUriLoader(Context context, List<Uri> uris, int maxSize) {
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(new LoadTask()).start();
    }

    /**
     * Binds to the Looper of the thread that constructs the loader, so construction must happen on
     * a thread that has one.
     */
    public final Handler handler = new Handler();

    public final Bitmap decodeBitmap(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String filename = null;
        String orientationStr = null;
        // Reads the MediaStore row for the file path and the orientation in degrees.
        Cursor cursor = resolver.query(uri, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                filename = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                orientationStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // With no row or no DATA value there is nothing to decode, and the URI is skipped.
        if (filename == null)
            return null;

        Bitmap bitmap = BitmapUtils.loadSampledBitmap(filename, maxSize);

        int orientation = 0;

        // A missing or empty orientation means no rotation. A non-numeric value makes parseInt
        // throw, which LoadTask reports through onError.
        if (orientationStr != null && !"".equals(orientationStr))
            orientation = Integer.parseInt(orientationStr);

        // An undecodable file gives null, which the caller skips.
        if (orientation == 0 || bitmap == null)
            return bitmap;

        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rotates by the stored degrees, so 90 turns a 400x300 bitmap into 300x400.
        matrix.setRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The unrotated bitmap is recycled only when createBitmap returned a new one.
        if (bitmap != rotated && bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();

        return rotated;
    }


    class LoadTask implements Runnable {
        @Override
        public void run() {
            try {
                // onStart runs on the worker thread, not on the handler's thread.
                if (callback != null)
                    callback.onStart();
                //decodeBitmap
                final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                for (Uri uri : uris) {
                    Bitmap bitmap = decodeBitmap(uri);
                    if (bitmap != null && !bitmap.isRecycled())
                        bitmaps.add(bitmap);
                }

                // The list is delivered even when empty.
                handler.post(new DeliverResultsRunnable(bitmaps));
            } catch (Exception e) {
                Log.e("eror:::::::", ",,,,,,,,,,,,,,,");

                // Bitmaps decoded before the failure are not delivered.
                if (callback != null)
                    callback.onError();
            }
        }

        class DeliverResultsRunnable implements Runnable {
            public final List bitmaps;

            public DeliverResultsRunnable(List bitmaps) {
                this.bitmaps = bitmaps;
            }

            @Override
            public void run() {
                if (callback != null)
                    callback.onLoaded(bitmaps);
            }
        }
    }


}
