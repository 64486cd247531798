/*
 * Holds one media-store image record and builds a square thumbnail for it on demand.
 * getThumbnailOfSize first uses a cached thumbnail path. Without one, it queries the thumbnail
 * table, and the path it finds is cached for later calls. A decoded thumbnail is rotated by the
 * stored orientation and center-cropped to a square. If nothing decodes, a scaled copy of the full
 * image is loaded through its content Uri instead.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaImageItem {

    public String bucketName;
    public String bucketId;
    public String path;
    public String mediaId;
    public long dateAdded;
    public String thumbnailPath;
    public boolean thumbnailCached;
    /**
     * The rotation in degrees; 0 and -1 both mean no rotation is applied.
     */
    public int orientation;
    public boolean selected;
    {
        thumbnailCached = false;
        thumbnailPath = null;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getPath() {
        return path;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * The id is appended as the last segment of the external images Uri, e.g. id 42 gives
     * .../images/media/42.
     */
    public Uri getUri() {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return Uri.withAppendedPath(baseUri, mediaId);
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * A fixed 120-pixel request; see getThumbnailOfSize for the size rules.
     */
    public Bitmap getThumbnail(Context context) {
        return getThumbnailOfSize(context, 120);
    }

    /**
     * Returns the _data path of the first thumbnail row whose image_id matches, or null for a null
     * cursor or zero rows.
     */
    public String queryThumbnailPathById(ContentResolver cr, String mediaId) {
        String[] projection = new String[]{"_data", "kind", "_id"};
        // The id is concatenated straight into the selection, e.g. "42" becomes image_id=42.
        Cursor c = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, "image_id=" + mediaId, null, null);
        String thumbPath = null;
        if (c == null || c.getCount() <= 0) {

        } else {
            c.getCount();
            c.moveToFirst();
            int pathColumn = c.getColumnIndexOrThrow("_data");
            thumbPath = c.getString(pathColumn);
        }
        if (c != null) {
            c.close();
        }
        return thumbPath;
    }

    public Bitmap getThumbnailOfSize(Context context, int size) {
        String thumbPath = getThumbnailPath();
        if (thumbPath == null) {

            //  query thumb for the path
            thumbPath =  queryThumbnailPath(context.getContentResolver(), this.mediaId);
            // A null result is cached too, but it leaves the field null, so the next call queries
            // again.
            setThumbnailPath(thumbPath);
        }
        Bitmap thumb = null;
        if (thumbPath != null) {
            // load decoded bitmap into memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            options.outHeight = size;
            options.outWidth = size;
            thumb = BitmapFactory.decodeFile(thumbPath, options);
        }
        // Fallback path: extractThumbnail center-crops to size×size. The source is recycled only
        // when a new bitmap was returned, so the result is never recycled.
        if (thumb == null || thumb.isRecycled()) {
            Bitmap bitmap = BitmapLoader.loadScaledBitmap(context, getUri(), 180);
            thumb = ThumbnailUtils.extractThumbnail(bitmap, size, size);
            if (bitmap != thumb) {
                bitmap.recycle();
            }
        } else {
            // rotate using orientation
            Bitmap rotatedThumb = thumb;

            // createBitmap sizes its output to the rotated bounds, so with orientation 90 a
            // 160×120 thumb becomes 120×160.
            if (this.orientation != -1 && this.orientation != 0) {
                    Matrix m = new Matrix();
                    m.setRotate(this.orientation, thumb.getWidth(), thumb.getHeight());
                    rotatedThumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), m, true);

                    // The pre-rotation bitmap is recycled once the rotated copy exists, which
                    // frees its memory early.
                    if (thumb != null && !thumb.isRecycled()) {
                        thumb.recycle(); thumb = null;
                    }

            }

            // force square
            if (rotatedThumb.getWidth() != rotatedThumb.getHeight()) {
                Bitmap bitmap = rotatedThumb;
                rotatedThumb = ThumbnailUtils.extractThumbnail(rotatedThumb, size, size);
                if (bitmap != rotatedThumb) {
                    bitmap.recycle();
                }
            }
            thumb = rotatedThumb;
        }
        return thumb;
    }

    /**
     * The lookup getThumbnailOfSize uses: the _data of the first matching thumbnail row, or null
     * when the cursor is null or empty. The cursor is closed in both cases.
     */
    public final String queryThumbnailPath(ContentResolver cr, String mediaId) {
        String[] projection = new String[]{"_data", "kind", "_id"};
        Cursor c = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, "image_id=" + mediaId, null, null);
        String thumbPath = null;
        if (c == null || c.getCount() <= 0) {

        } else {
            c.getCount();
            c.moveToFirst();
            int pathColumn = c.getColumnIndexOrThrow("_data");
            thumbPath = c.getString(pathColumn);
        }
        if (c != null) {
            c.close();
        }
        return thumbPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
