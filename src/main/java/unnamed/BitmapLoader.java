/*
 * Loads an image Uri as a bitmap whose longer side is at most maxSize and turns it upright using
 * its EXIF orientation; it also crops bitmaps to a target aspect ratio. loadScaledBitmap first
 * finds a rotation: for file Uris it reads the file itself, and for content Uris it reads the
 * media-store path. It then decodes in two passes over two separately opened streams and passes
 * the sampled result to rotateAndFit. rotateAndFit rotates and scales, and it recycles each bitmap
 * it replaces, so the bitmap a caller passes in may be recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class BitmapLoader {

    public static Bitmap loadScaledBitmap(Context context, Uri uri, int maxSize) {
        String scheme = uri.getScheme();
        Bitmap bitmap = null;
        // -1 marks an unknown orientation, and rotateAndFit treats it like 0 and skips rotation.
        // It stays -1 when the Uri has no scheme or a scheme other than file or content.
        int rotation = -1;
        if (scheme != null) {
            if (scheme.equalsIgnoreCase("file")) {
                try {
                    // When the Orientation tag is missing, the default of 1 maps to 0 degrees.
                    rotation = (int) BitmapUtils.exifToDegrees(new ExifInterface(uri.getPath()).getAttributeInt("Orientation", 1));
                } catch (Exception e) {
                    rotation = -1;
                }
            } else if (scheme.equalsIgnoreCase("content")) {
                boolean orientationRead;
                try {
                    BitmapUtils.readOrientation(context, uri);
                    orientationRead = true;
                } catch (Exception e) {
                    orientationRead = false;
                }
                // readOrientation always throws, so the EXIF fallback below is what runs
                if (orientationRead) {
                    throw null;
                }
                try {
                    // The content Uri is resolved to a file path through the _data column. Any
                    // failure there or while reading EXIF leaves rotation at -1.
                    rotation = (int) BitmapUtils.exifToDegrees(new ExifInterface(BitmapUtils.getRealPathFromUri(context, uri)).getAttributeInt("Orientation", 1));
                } catch (Exception e) {
                    rotation = -1;
                }
            }
        }
        try {
            // The bounds pass reads the first stream, so a second stream is opened for the real
            // decode. Any exception here is printed, bitmap stays null, and null is returned.
            InputStream stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = BitmapUtils.decodeBoundsOptions(stream);
            stream.close();
            InputStream stream1 = context.getContentResolver().openInputStream(uri);
            // Sampling only brings the bitmap near maxSize in each direction; the exact fit is
            // done in rotateAndFit.
            Bitmap decoded = BitmapUtils.decodeSampledStream(stream1, options, maxSize, maxSize);
            stream1.close();
            bitmap = rotateAndFit(decoded, rotation, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rotates by the given degrees unless it is -1 or 0. It then scales so the longer side is at
     * most maxSize, keeping the aspect ratio.
     */
    public static Bitmap rotateAndFit(Bitmap bitmap, int rotation, int maxSize) {
        if (rotation != -1 && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, bitmap.getWidth(), bitmap.getHeight());
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Resizing happens only when the longer side reaches maxSize. Smaller bitmaps keep their
        // own width and height.
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) >= maxSize) {
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            // For example, 3000x1500 with maxSize 1000 gives ratio 2.0, then width 1000 and height
            // 500. Portrait 1500x3000 gives ratio 0.5, then height 1000 and width 500. A square
            // goes to the else branch.
            if (ratio > 1.0F) {
                if (width > maxSize) {
                    width = maxSize;
                }
                height = (int) (width / ratio);
            } else {
                if (height > maxSize) {
                    height = maxSize;
                }
                width = (int) (height * ratio);
            }
        }
        Bitmap scaled;
        // On OutOfMemoryError the scale is retried at 90, 80 and 60 percent; the last attempt is
        // not caught, so a fourth failure propagates.
        try {
            scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            // For example, a 1000x500 target is retried at 900x450, then 800x400, then 600x300.
            float w = width;
            int width90 = (int) (w * 0.9F);
            float h = height;
            int height90 = (int) (h * 0.9F);
            try {
                scaled = Bitmap.createScaledBitmap(bitmap, width90, height90, true);
            } catch (OutOfMemoryError e1) {
                int width80 = (int) (w * 0.8F);
                int height80 = (int) (h * 0.8F);
                try {
                    scaled = Bitmap.createScaledBitmap(bitmap, width80, height80, true);
                } catch (OutOfMemoryError e2) {
                    scaled = Bitmap.createScaledBitmap(bitmap, (int) (w * 0.6F), (int) (h * 0.6F), true);
                }
            }
        }
        Log.v("t", String.valueOf(scaled.getWidth()) + String.valueOf(scaled.getHeight()));
        // The input is recycled only when createScaledBitmap returned a different bitmap.
        if (bitmap != scaled) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Center-crops to the aspect ratio of targetWidth:targetHeight and draws the crop into a new
     * ARGB_8888 bitmap of exactly that size. The input is left unrecycled. A null or recycled
     * bitmap, or a non-positive target dimension, returns the input unchanged.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap != null && !bitmap.isRecycled() && targetWidth > 0 && targetHeight > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float targetRatio = (float) targetWidth / targetHeight;
            float w = width;
            float h = height;
            float sourceRatio = w / h;
            Rect rect = new Rect(0, 0, width, height);
            // For a target wider than the source, rows are trimmed equally from top and bottom.
            // For example, a 1000x1000 source with a 400x200 target (ratio 2.0) keeps 500 rows,
            // from 250 to 750.
            if (targetRatio > sourceRatio) {
                int croppedHeight = (int) (w * (1.0F / targetRatio));
                rect.top = (height - croppedHeight) / 2;
                rect.bottom = rect.top + croppedHeight;
            } else if (targetRatio < sourceRatio) {
                int croppedWidth = (int) (h * targetRatio);
                rect.left = (width - croppedWidth) / 2;
                rect.right = rect.left + croppedWidth;
            }
            Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(bitmap, rect, new Rect(0, 0, targetWidth, targetHeight), new Paint());
            return result;
        }
        return bitmap;
    }
}
