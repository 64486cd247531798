/*
 * Static helpers for decoding bitmaps at reduced size and for looking up orientation. Sampled
 * decoding takes two passes. A bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns those and the requested size into inSampleSize, and a second decode
 * produces the smaller bitmap. The stream variants split these passes so the caller supplies a
 * fresh stream for each, because the first pass reads the stream. The resource and asset decoders
 * print and swallow IOException and return whatever was decoded before the failure, which is null
 * if opening failed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Maps EXIF orientation values to clockwise degrees: 6 gives 90, 3 gives 180, 8 gives 270.
     * Every other value, including the default 1 and the flipped orientations, gives 0.
     */
    public static float exifToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90.0f;
        }
        if (exifOrientation == 3) {
            return 180.0f;
        }
        if (exifOrientation == 8) {
            return 270.0f;
        }
        return 0.0f;
    }

    /**
     * Throws on every call. BitmapLoader relies on that to fall back to the EXIF path.
     */
    public static int readOrientation(Context context, Uri contentUri) {
        throw new UnsupportedOperationException("A content Uri's orientation is read from its file's EXIF data instead");
    }

    /**
     * Reads the _data column of the first row for the Uri, which is a file path in the media
     * store. The query must return a cursor with that column and at least one row, or this throws.
     * The cursor is closed in every case.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decodes the file sampled toward max, then scales it so the longer side equals max exactly.
     * The sampled intermediate is recycled when scaling made a new bitmap. A file that cannot be
     * decoded gives null.
     */
    public static Bitmap loadSampledBitmap(String filePath, int max) {
        Bitmap sampled = decodeSampledFile(filePath, max, max);
        if (sampled == null) {
            return null;
        }
        Bitmap scaled = scaleBitmap(sampled, max);
        if (sampled != scaled) {
            recycleBitmap(sampled, false);
        }
        return scaled;
    }

    /**
     * Uses the smaller of max/width and max/height, so the result fits within max by max and its
     * longer side becomes max. Smaller images are enlarged. For example, 1200x800 with max 600
     * uses 0.5 and gives 600x400, and 300x200 uses 2.0 and gives 600x400.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int max) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio;
        if (((float) max) / ((float) width) < ((float) max) / ((float) height)) {
            ratio = ((float) max) / ((float) width);
        } else {
            ratio = ((float) max) / ((float) height);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the larger of the rounded height
     * and width ratios. For example, 4000x3000 against 1000x1000 gives rounded ratios 3 and 4, so
     * 4. The decoder may round this value down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            float heightRatio = ((float) height) / ((float) reqHeight);
            float widthRatio = ((float) width) / ((float) reqWidth);
            if (Math.round(heightRatio) > Math.round(widthRatio)) {
                inSampleSize = Math.round(heightRatio);
            } else {
                inSampleSize = Math.round(widthRatio);
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Bounds pass only. The stream is read and cannot be reused for decodeSampledStream.
     */
    public static BitmapFactory.Options decodeBoundsOptions(InputStream input) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, options);
        return options;
    }

    /**
     * Options must already hold outWidth and outHeight from decodeBoundsOptions, and inputs must
     * be a new stream over the same data.
     */
    public static Bitmap decodeSampledStream(InputStream inputs, BitmapFactory.Options options, int reqWidth, int reqHeight) {
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(inputs, null, options);
    }

    /**
     * Recycles only a non-null bitmap that is not yet recycled, so repeated calls do nothing more.
     */
    public static void recycleBitmap(Bitmap bitmap, boolean force) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap decodeRawResource(Resources res, int resId) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = res.openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    public static Bitmap decodeAssetBitmap(Resources res, String file) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = res.getAssets().open(file);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    public static Bitmap decodeAssetWithOptions(Resources res, String file, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = res.getAssets().open(file);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * sample goes straight into inSampleSize. For example, 2 decodes at half width and half
     * height.
     */
    public static Bitmap decodeAssetSampled(Resources res, String file, int sample) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = res.getAssets().open(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }
}
