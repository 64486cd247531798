package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class MediaImageQuery {

    /**
     * Loads every external image, newest date_added first. The result is published through
     * SharedState.catalog, and this method returns null on every path, so callers must read the
     * shared field.
     */
    public MediaCatalog queryImages(Context context) {
        MediaCatalog catalog = new MediaCatalog(context);
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = new String[]{"_id", "_data", "datetaken", "bucket_id", "bucket_display_name", "orientation", "_size", "date_added", "date_modified"};
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC");
            // With no rows, SharedState.catalog keeps its previous value. A null cursor throws
            // here; the exception is caught and printed, and the field is left unchanged.
            if (cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                // The bucket columns use getColumnIndex, which gives -1 rather than throwing when
                // a column is absent. The other columns must exist.
                int bucketIdColumn = cursor.getColumnIndex("bucket_id");
                int bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
                int dataColumn = cursor.getColumnIndexOrThrow("_data");
                int dateAddedColumn = cursor.getColumnIndexOrThrow("date_added");

                int orientationColumn = cursor.getColumnIndexOrThrow("orientation");

                do {
                    MediaImageItem mediaItem = newImageItem();
                    mediaItem.setMediaId(cursor.getString(idColumn));
                    mediaItem.setBucketId(cursor.getString(bucketIdColumn));
                    mediaItem.setBucketName(cursor.getString(bucketNameColumn));
                    mediaItem.setPath(cursor.getString(dataColumn));
                    mediaItem.setDateAdded(cursor.getLong(dateAddedColumn));
                    mediaItem.setOrientation(cursor.getInt(orientationColumn));

                    catalog.addItem(mediaItem);
                } while (cursor.moveToNext());
                // The catalog is published only after every row has been added, so readers never
                // see a partly filled catalog from this call.
                SharedState.catalog=catalog;
            }

            if (cursor!= null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor!= null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public MediaImageItem newImageItem() {
        return new MediaImageItem();
    }
}
