/*
 * Runs the photo pickers end to end under Robolectric against a fake media provider. Before each
 * test, gallery() clears the shared row list, writes three PNGs into two buckets, registers
 * FakeMediaStore under the "media" authority and grants image-read permission. openPicker then
 * taps a main-screen mode button, follows the started intent into the picker, and pumps the main
 * looper until the folder list has an adapter. The tests tap folders and grid cells and check the
 * counts, titles and chosen-photo bar, and the intent that the OK button sends onward. The rows
 * list is static, so it carries state between tests until gallery() clears it.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.CollageActivity;
import unnamed.SharedState;
import unnamed.BitmapLoader;
import unnamed.GridThumbnailLoader;
import unnamed.CollageEditorActivity;
import unnamed.MediaImageQuery;
import unnamed.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorTest {

    /**
     * The device's gallery: a media provider whose rows point at image files the test wrote. A row is
     * {id, path, bucket id, bucket name, date added} and may add an orientation.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test; gallery() clears it,
         * so rows added inside a test last only until the next test's setup.
         */
        public static final List<String[]> rows = new ArrayList<>();

        /**
         * Writes a real 40x30 PNG under the cache dir so openFile has bytes to serve, and reuses
         * the id as date_added; e.g. addPhoto("2", "b2", "Camera", "DCIM/Camera") records {"2",
         * ".../DCIM/Camera/2.png", "b2", "Camera", "2"}.
         */
        public static void addPhoto(String id, String bucketId, String bucket, String folder) throws Exception {
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
            // The result is ignored, because mkdirs returns false when the folder already exists,
            // as it does for the second Camera photo.
            dir.mkdirs();
            File file = new File(dir, id + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ids must be numeric, since query parses row[4] with Long.parseLong for date_added
            // and would throw otherwise.
            rows.add(new String[]{id, file.getPath(), bucketId, bucket, id});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection given, the cursor gets id, path and orientation, which is enough
            // for a lookup of one image.
            if (projection == null) {
                projection = new String[]{"_id", "_data", "orientation"};
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Every thumbnails URI gets an empty cursor with the requested columns, so the code
            // under test never finds a thumbnail here.
            if (uri.getPath().contains("thumbnails")) {
                return cursor;
            }
            for (String[] row : rows) {
                // A URI ending in a row's id returns that row alone; one ending in "media" returns
                // every row. Selection, args and sort are ignored, so rows come back in insertion
                // order.
                if (uri.getLastPathSegment().equals(row[0]) || uri.getLastPathSegment().equals("media")) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            case "_id": values[i] = row[0]; break;
                            case "_data": values[i] = row[1]; break;
                            case "bucket_id": values[i] = row[2]; break;
                            case "bucket_display_name": values[i] = row[3]; break;
                            // Photo "3" thus counts as added later than photo "2".
                            case "date_added": values[i] = Long.parseLong(row[4]); break;
                            // Rows have five entries unless a caller appends a sixth, so
                            // orientation defaults to 0.
                            case "orientation": values[i] = row.length > 5 ? row[5] : 0; break;
                            // Unrequested columns get 0 rather than null, so numeric getters on
                            // the cursor still return a value.
                            default: values[i] = 0;
                        }
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            for (String[] row : rows) {
                // Only an exact id opens a file; the "media" collection URI matches no row and
                // falls through to null.
                if (uri.getLastPathSegment().equals(row[0])) {
                    try {
                        return ParcelFileDescriptor.open(new File(row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
                    } catch (Exception e) {
                        // A missing or unreadable file gives null instead of propagating the
                        // exception.
                        return null;
                    }
                }
            }
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void gallery() throws Exception {
        FakeMediaStore.rows.clear();
        FakeMediaStore.addPhoto("1", "b1", "Download", "Download");
        FakeMediaStore.addPhoto("2", "b2", "Camera", "DCIM/Camera");
        FakeMediaStore.addPhoto("3", "b2", "Camera", "DCIM/Camera");
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // The permission is granted before any activity starts, so openPicker's button tap can end
        // in a started picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Taps a mode button on the main screen with no ad loaded and starts the picker it asks for. */
    private <T extends Activity> T openPicker(int buttonId, Class<T> pickerClass) {
        // Each call builds a fresh main activity. Swapping in an ad that never loaded takes the
        // no-ad path, which the main-screen tests show skips the wait dialog.
        editor_MainActivity main = Robolectric.buildActivity(editor_MainActivity.class).setup().get();
        main.interstitialAd = new InterstitialAd(main, "unloaded");
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(pickerClass.getName(), intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(pickerClass, intent).setup().get();
        // The folder list fills asynchronously. This polls up to 100 rounds of looper idle plus a
        // 20 ms sleep, about two seconds in all. It returns even if the adapter is still null,
        // leaving later assertions to fail.
        for (int i = 0; i < 100 && ((android.widget.ListView) picker.findViewById(R.id.listView1)).getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return picker;
    }

    private static void tapPhoto(GridView grid, int i) {
        // Builds the cell through the adapter and clicks position i with id i, so the grid's
        // item-click listener fires whether or not the grid has laid out children.
        View cell = grid.getAdapter().getView(i, null, grid);
        grid.performItemClick(cell, i, i);
    }

    @Test
    public void multiPickerListsFoldersAndCollectsPhotos() {
        editor_editorPhotoSelectorActivity picker = openPicker(R.id.btn_collage, editor_editorPhotoSelectorActivity.class);
        // The collage button sends mode 0; the default of -1 would show that the extra is missing.
        assertEquals(0, picker.getIntent().getIntExtra(editor_MainActivity.EXTRA_MODE, -1));

        // Three photos in buckets b1 and b2 give two folders, and the test expects Camera, with
        // two photos, at index 0.
        assertEquals(2, picker.adapter.getCount());
        assertEquals("Camera", picker.adapter.getFolderName(0));
        // Only the position matters to the click, so the view can be null; idling lets the switch
        // to the photo grid run.
        picker.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, picker.listView.getVisibility());
        assertEquals("Camera", picker.titleText.getText().toString());
        GridView grid = picker.photoFragment.gridView;
        assertNotNull(grid);
        assertEquals(2, grid.getAdapter().getCount());

        tapPhoto(grid, 0);
        tapPhoto(grid, 1);
        // Two picks against a limit of nine show as "(2/9)".
        assertEquals(2, picker.photoChooseBar.getItemCount());
        assertEquals("(2/9)", ((TextView) picker.findViewById(R.id.tx_middle)).getText().toString());
        // Back over the grid brings the folders back instead of leaving.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        assertFalse(picker.isFinishing());
        // The first chosen URI is photo 2, so grid cell 0 showed photo 2 and cell 1 showed photo
        // 3.
        assertEquals("content://media/external/images/media/2", picker.photoChooseBar.scrollView.getChosenUris().get(0).toString());

        // A tap on a chosen photo in the bar takes it out again.
        picker.photoChooseBar.scrollView.strip.getChildAt(0).performClick();
        assertEquals("(1/9)", ((TextView) picker.findViewById(R.id.tx_middle)).getText().toString());

        picker.findViewById(R.id.btOK).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("[content://media/external/images/media/3]", editor.getStringArrayListExtra("uris").toString());
        // Only one activity is started, so one OK tap launches the editor once.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void aPickerOpenedBeforeAnEarlierLoadHasReportedListsTheFolders() {
        // Clearing the shared catalog forces a fresh load, and init creates the executor that a
        // stale earlier picker would have left; the new picker must still list both folders.
        SharedState.catalog = null;
        // An earlier picker's load has not reported yet, so the shared executor still exists.
        TaskExecutor.init(RuntimeEnvironment.getApplication(), new MediaImageQuery());
        editor_editorPhotoSelectorActivity picker = openPicker(R.id.btn_collage, editor_editorPhotoSelectorActivity.class);
        assertEquals(2, picker.adapter.getCount());
    }

    @Test
    public void aFolderOfManyPhotosLoadsEachCellsThumbnailOnce() throws Exception {
        // Adds ten photos, ids 10 to 19, to a third bucket; the ids stay numeric for date_added.
        for (int i = 10; i < 20; i++) {
            FakeMediaStore.addPhoto("" + i, "b3", "Burst", "DCIM/Burst");
        }
        editor_editorPhotoSelectorActivity picker = openPicker(R.id.btn_collage, editor_editorPhotoSelectorActivity.class);
        // The Burst folder's index isn't fixed, so it is looked up by name in the first two slots,
        // else taken to be 2.
        int burst = picker.adapter.getFolderName(0).equals("Burst") ? 0 : picker.adapter.getFolderName(1).equals("Burst") ? 1 : 2;
        GridThumbnailLoader loader = GridThumbnailLoader.getInstance();
        // Loads that an earlier test's looper never delivered are dropped.
        loader.clear();
        // getTaskCount is cumulative, so the baseline is taken after clear; the difference counts
        // only the tasks this folder submits.
        long before = loader.executor.getTaskCount();
        picker.listView.performItemClick(null, burst, burst);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 100 rounds of 20 ms until the loader is idle and the grid has laid out
        // children.
        for (int i = 0; i < 100 && (loader.busy || picker.photoFragment.gridView.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One task per visible cell: of the ten photos, no shown cell is loaded twice and none is
        // skipped.
        assertEquals(picker.photoFragment.gridView.getChildCount(), loader.executor.getTaskCount() - before);
    }

    /** A grid cell's photo without a thumbnail is loaded within a bound; a round cell crops it square. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLoadedPhotoKeepsWithinItsBoundAndASquareCropKeepsThePhotosMiddle() throws Exception {
        // Native graphics mode makes the decode and the pixel reads real.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Added after the provider was registered, yet query sees it, because the row list is
        // static.
        FakeMediaStore.rows.add(new String[]{"9", file.getPath(), "b1", "Download", "9"});
        Bitmap loaded = BitmapLoader.loadScaledBitmap(RuntimeEnvironment.getApplication(), Uri.parse("content://media/external/images/media/9"), 180);
        // A 400x300 image bounded by 180 keeps its 4:3 shape: 400 becomes 180, and 300*180/400 =
        // 135.
        assertEquals(180, loaded.getWidth());
        assertEquals(135, loaded.getHeight());

        Bitmap tall = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        // The 20x40 source is solid red, so reading red at the top and bottom rows of the middle
        // column shows the 10:10 crop is at least 10 high and holds no unfilled pixels.
        Bitmap square = BitmapLoader.cropToRatio(tall, 10, 10);
        assertEquals(Color.RED, square.getPixel(5, 0));
        assertEquals(Color.RED, square.getPixel(5, 9));
    }

    @Test
    public void singlePickerTakesOnePhotoAndAsksForOne() {
        editor_SinglePhotoSelectorActivity picker = openPicker(R.id.btn_frame, editor_SinglePhotoSelectorActivity.class);
        // The frame button opens the single picker, whose limit of one shows as "(0/1)".
        assertEquals("(0/1)", ((TextView) picker.findViewById(R.id.tx_middle)).getText().toString());

        picker.findViewById(R.id.btOK).performClick();
        // OK with nothing chosen only shows a toast.
        assertEquals("Please select photo", ShadowToast.getTextOfLatestToast());

        // Index 1 is the Download folder, with its one photo, since Camera sits at 0.
        picker.listView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.photoFragment.gridView;
        tapPhoto(grid, 0);
        // After a pick the single picker stays on the grid; btBack, not a tap, brings the folders
        // back.
        assertEquals(View.GONE, picker.listView.getVisibility());
        picker.findViewById(R.id.btBack).performClick();
        assertEquals(View.VISIBLE, picker.listView.getVisibility());
        picker.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tapPhoto(picker.photoFragment.gridView, 0);
        // Photos from two folders have now been tapped, yet the bar holds one, so a second pick
        // does not go past the limit of one.
        assertEquals(1, picker.photoChooseBar.getItemCount());
        assertEquals("(1/1)", ((TextView) picker.findViewById(R.id.tx_middle)).getText().toString());

        picker.findViewById(R.id.btOK).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivity();
        // The single picker hands off to CollageActivity, not to the collage editor the multi
        // picker uses.
        assertEquals(CollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getStringArrayListExtra("uris").size());
    }
}
