/*
 * Checks that bitmaps saved through GallerySaver, or queued directly on the ImageSaver singleton,
 * are written to the app's pictures folder. The path and content URI are reported to a
 * SaveCallback. Saves run on ImageSaver's executor and the callback arrives through the main
 * looper. A test therefore shuts the executor down, awaits its termination and then idles the main
 * looper, and only after that are the results in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallerySaverTest {

    /**
     * Saves through GallerySaver and waits until ImageSaver has reported on the main thread. External
     * storage stays in one folder across tests, as FileProvider keeps the first one it sees.
     */
    public static void saveAndWait(Context context, Bitmap bitmap, SaveCallback callback) throws Exception {
        // The same absolute folder on every call keeps the FileProvider's first-seen storage root
        // valid for later tests.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        GallerySaver.save(context, bitmap, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, callback);
        // shutdown lets queued saves finish but accepts no new ones; awaitTermination then blocks
        // until they are done, and the assertion fails if that takes over 10 seconds.
        ImageSaver.getInstance().executor.shutdown();
        assertTrue(ImageSaver.getInstance().executor.awaitTermination(10, TimeUnit.SECONDS));
        // The callback was posted to the main looper and runs only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesAJpegInTheAppsPicturesFolderAndReportsAContentUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // One-element arrays let the anonymous callback write its results, since it can only
        // capture effectively final locals.
        String[] path = new String[1];
        Uri[] uri = new Uri[1];
        Exception[] failure = new Exception[1];

        saveAndWait(context, bitmap, new SaveCallback() {
            public void onSuccess(String p, Uri u) { path[0] = p; uri[0] = u; }
            public void onFailure(Exception e) { failure[0] = e; }
        });

        assertNull(failure[0]);
        File file = new File(path[0]);
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Photo Collage Editor");
        // Canonical files compare resolved paths, so relative parts or links in either path do not
        // cause a mismatch.
        assertEquals(folder.getCanonicalFile(), file.getParentFile().getCanonicalFile());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Every JPEG file starts with the bytes FF D8, its start-of-image marker.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        // Decoding the file back at width 40 shows it holds the saved picture and not just a
        // header.
        assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        assertEquals("content", uri[0].getScheme());
        // The URI comes from the app's FileProvider, not a plain file path.
        assertEquals("com.Royale.blazing.RPE.fileprovider", uri[0].getAuthority());
    }

    @Test
    public void savesQueuedOneAfterTheOtherEachWriteTheirOwnPictureAndPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        File folder = GallerySaver.getFolder(context, SaveLocation.PICTURESAPPDIR);
        folder.mkdirs();
        ImageSaver.init(context);
        // The worker is still busy with an earlier save while the next two are queued.
        CountDownLatch earlier = new CountDownLatch(1);
        // The blocking task keeps the single worker busy, so both saves below are queued before
        // either runs. setup and setCallback are called again for the second save while the first
        // is still waiting.
        ImageSaver.getInstance().executor.submit(() -> { earlier.await(); return null; });
        String[] paths = new String[2];
        String[] reported = new String[2];
        for (int i = 0; i < 2; i++) {
            // A final copy of i, so that each callback writes its own slot.
            int n = i;
            paths[i] = new File(folder, "queued" + i + ".png").getPath();
            // Widths 10 and 20 tell the two saved pictures apart.
            ImageSaver.getInstance().setup(context, Bitmap.createBitmap(10 + 10 * i, 10, Bitmap.Config.ARGB_8888), paths[i], Bitmap.CompressFormat.PNG);
            ImageSaver.getInstance().setCallback(new SaveCallback() {
                public void onSuccess(String p, Uri u) { reported[n] = p; }
                public void onFailure(Exception e) { reported[n] = "failed"; }
            });
            ImageSaver.getInstance().saveBitmap();
        }
        // Releases the blocking task so the queued saves can run.
        earlier.countDown();
        ImageSaver.getInstance().executor.shutdown();
        assertTrue(ImageSaver.getInstance().executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 2; i++) {
            // Each save must report its own path and write its own bitmap, even though the second
            // setup replaced the first before either ran.
            assertEquals(paths[i], reported[i]);
            assertEquals(10 + 10 * i, BitmapFactory.decodeFile(paths[i]).getWidth());
        }
    }
}
