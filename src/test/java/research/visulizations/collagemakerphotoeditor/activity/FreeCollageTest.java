/*
 * Robolectric tests of the free collage screen, fed from a fake media provider. The @Before method
 * registers three gallery photos and resets static switches. open builds the activity with a
 * "uris" extra and polls until the expected number of photos reach the canvas. The helpers then
 * drive the screen through clicks, synthetic touch events on a hand-advanced clock and forced
 * layout of list panels, and read results back through the activity's and canvas's static and
 * public fields.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.Royale.blazing.RPE.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;
import unnamed.SharedState;
import unnamed.BitmapFrame;
import unnamed.CollageEditorActivityTest;
import unnamed.FreePhotoEditorBar;
import unnamed.ImageSaver;
import unnamed.ImageSizeHelper;
import unnamed.MatrixSprite;

/** The free collage (modes 1 and 3) started the way the picker starts it, with "uris". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageTest {
    private editor_FreeCollageActivity activity;
    private FreeView canvas;
    /**
     * Event clock in ms for the synthetic touches; each touch advances it by 50.
     */
    private long time = 1000;

    @Before
    public void gallery() throws Exception {
        // The fake store's rows are static, so rows added by an earlier test, such as id 4, are
        // dropped here.
        PhotoSelectorTest.FakeMediaStore.rows.clear();
        for (String id : new String[]{"1", "2", "3"}) {
            PhotoSelectorTest.FakeMediaStore.addPhoto(id, "b1", "Camera", "DCIM/Camera");
        }
        Robolectric.setupContentProvider(PhotoSelectorTest.FakeMediaStore.class, "media");
        // These statics outlive a single test, and one test turns the blur background on, so each
        // test starts with them off.
        SharedState.blurBackground = false;
        editor_FreeCollageActivity.shadowEnabled = false;
        editor_FreeCollageActivity.shadowOn = false;
    }

    private void open(int photos) throws Exception {
        String[] ids = new String[photos];
        for (int i = 0; i < photos; i++) {
            // Ids start at 1 to match the rows added in gallery; asking for more than three photos
            // would request ids the store lacks.
            ids[i] = "" + (i + 1);
        }
        open(photos, ids);
    }

    /** Opens the gallery's photos of the given ids; the canvas then holds the given number. */
    private void open(int photos, String... ids) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (String id : ids) {
            uris.add("content://media/external/images/media/" + id);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor_FreeCollageActivity.class)
                .putStringArrayListExtra("uris", uris);
        // setup takes the activity through its lifecycle up to visible, so the layout sizes
        // asserted later exist.
        activity = Robolectric.buildActivity(editor_FreeCollageActivity.class, intent).setup().get();
        canvas = editor_FreeCollageActivity.freeView;
        // Photos arrive asynchronously. Each pass sleeps 10 ms and idles the main looper, giving
        // up after 300 passes, about 3 s, after which the assertion fails.
        for (int i = 0; i < 300 && canvas.photos.size() < photos; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(photos, canvas.photos.size());
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so that posted work completes before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are the same here; the spacing on the clock is what separates
        // one event from the next.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
        time += 50;
    }

    /**
     * Maps the bitmap's middle through its transform into canvas coordinates.
     */
    private static float[] centre(BitmapFrame photo) {
        float[] point = {photo.getWidth() / 2f, photo.getHeight() / 2f};
        photo.transform.mapPoints(point);
        return point;
    }

    /** Taps the topmost photo at the centre of the first one; returns the photo tapped. */
    private BitmapFrame tapPhoto() {
        float[] at = centre(canvas.photos.get(0));
        // The sticker layer decides which item is on top at that point, so the returned photo may
        // not be the first one.
        BitmapFrame hit = canvas.stickerView.stickerLayer.findItemAt(at[0], at[1]).getHost();
        // A 1000 ms gap keeps this tap apart in time from earlier touches.
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
        idle();
        return hit;
    }

    private void doubleTap(float[] at) {
        time += 1000;
        // The two taps are only 50 ms apart on the event clock.
        for (int i = 0; i < 2; i++) {
            touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
            touch(MotionEvent.ACTION_UP, at[0], at[1]);
        }
        idle();
    }

    private static void tapItem(View panel, int listId, int position) {
        // An unattached panel has no children until it is measured and laid out; 1080x240 gives
        // the list room to create them, so getChildAt(position) finds a view for the leading
        // positions.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 240);
        AdapterView<?> list = panel.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static float determinant(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // Determinant of the 2x2 linear part: a single mirror makes it negative, for example
        // scale(-1, 1) gives -1, and a second mirror restores the sign.
        return v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y];
    }

    private Bitmap background() {
        // Throws ClassCastException when the background is not a bitmap.
        return ((BitmapDrawable) canvas.getBackground()).getBitmap();
    }

    @Test
    public void threePhotosAreScatteredOnASquareCanvasOverTheStartBackground() throws Exception {
        open(3);

        // 230 is the side of the square canvas under the default test screen size.
        assertEquals(230, canvas.getLayoutParams().width);
        assertEquals(230, canvas.getLayoutParams().height);
        List<MatrixSprite> items = canvas.stickerView.getStickers();
        assertEquals(3, items.size());
        for (BitmapFrame photo : canvas.photos) {
            float[] c = centre(photo);
            // Every photo's centre must lie inside the 230x230 canvas.
            assertTrue(c[0] > 0 && c[0] < 230 && c[1] > 0 && c[1] < 230);
        }
        // A repeating tile mode marks the tiled starting background.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) canvas.getBackground()).getTileModeX());
        assertEquals(View.VISIBLE, editor_FreeCollageActivity.bottomBar.getVisibility());
    }

    @Test
    public void anUndecodablePhotoTurnedOnItsSideIsLeftOutAndTheOthersOpen() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // An image row whose file holds text bytes, so decoding it fails.
        Files.write(broken.toPath(), "not a picture".getBytes());
        PhotoSelectorTest.FakeMediaStore.rows.add(new String[]{"4", broken.getPath(), "b1", "Camera", "4", "90"});
        // Ids 4 and 1 are requested, but only one photo is expected on the canvas.
        open(1, "4", "1");
    }

    @Test
    public void aTapRaisesAPhotoAndOpensItsBarAndADragMovesIt() throws Exception {
        open(3);

        BitmapFrame photo = tapPhoto();

        List<MatrixSprite> items = canvas.stickerView.getStickers();
        // The tapped photo is now last in the sticker list.
        assertSame(photo, items.get(items.size() - 1).getHost());
        assertSame(photo, FreeView.selected);
        assertTrue(editor_FreeCollageActivity.subFunctionLayout.getChildAt(0) instanceof FreePhotoEditorBar);
        float[] before = centre(photo);
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, before[0], before[1]);
        // A move of 10, 5 must shift the centre by exactly that offset, to within 0.01.
        touch(MotionEvent.ACTION_MOVE, before[0] + 10, before[1] + 5);
        touch(MotionEvent.ACTION_UP, before[0] + 10, before[1] + 5);
        float[] after = centre(photo);
        assertEquals(before[0] + 10, after[0], 0.01);
        assertEquals(before[1] + 5, after[1], 0.01);
    }

    @Test
    public void thePhotoBarFlipsAndFiltersTheSelectedPhoto() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        // The device reports OpenGL ES 2.0 through its configuration info before the screen opens.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        open(3);
        BitmapFrame photo = tapPhoto();

        click(R.id.item_reversal);
        // The horizontal flip makes the determinant negative; the vertical flip then makes it
        // positive again.
        assertTrue(determinant(photo.transform) < 0);
        click(R.id.item_updown);
        assertTrue(determinant(photo.transform) > 0);

        Bitmap original = photo.getSourceBitmap();
        click(R.id.item_filter);
        assertEquals(View.VISIBLE, FreePhotoEditorBar.selectorView.getVisibility());
        ViewGroup strip = FreePhotoEditorBar.selectorView;
        // The filter strip must be laid out before its list holds children; child 2 is the third
        // filter.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 240);
        ((ViewGroup) strip.findViewById(R.id.horizontalListView2)).getChildAt(2).performClick();
        Bitmap filtered = photo.getSourceBitmap();
        // The filter yields a new bitmap of the same width, and closing the strip keeps it rather
        // than restoring the original.
        assertNotSame(original, filtered);
        assertEquals(original.getWidth(), filtered.getWidth());
        CollageEditorActivityTest.tapCloseWord(strip);
        assertEquals(View.GONE, strip.getVisibility());
        assertSame(filtered, photo.getSourceBitmap());

        click(R.id.hide_filter);
        // Hiding the bar removes it from subFunctionLayout entirely.
        assertEquals(0, editor_FreeCollageActivity.subFunctionLayout.getChildCount());
    }

    @Test
    public void theBackgroundTakesAColourAnImageAndAGradient() throws Exception {
        open(3);

        click(R.id.ly_bg);
        View panel = editor_FreeCollageActivity.highBarLayout.getChildAt(0);
        // Item 1 of the background list sets a plain colour, and item 3 sets a bitmap.
        tapItem(panel, R.id.horizontalListView1, 1);
        assertEquals(activity.getResources().getColor(R.color.bg_fresh30), ((ColorDrawable) canvas.getBackground()).getColor());
        tapItem(panel, R.id.horizontalListView1, 3);
        assertNotNull(background());

        click(R.id.ly_common);
        click(R.id.item_gradient);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the gradient dialog's defaults yields a GradientDrawable background.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(canvas.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void theBackgroundIsBlurredFromTheBottomBarTheToolbarAndThePhotoBar() throws Exception {
        open(3);

        click(R.id.ly_bg_blur);
        BitmapDrawable stretched = (BitmapDrawable) canvas.getBackground();
        // No tile mode means the bitmap is stretched rather than tiled; its width matches the
        // first source bitmap.
        assertNull(stretched.getTileModeX());
        assertEquals(editor_FreeCollageActivity.bitmaps.get(0).getWidth(), stretched.getBitmap().getWidth());

        click(R.id.ly_common);
        click(R.id.item_blur);
        SeekBar level = (SeekBar) editor_FreeCollageActivity.seekBarLayout.getChildAt(0);
        level.setProgress(100);
        // setProgress alone does not call onStopTrackingTouch, so the handler is invoked by hand
        // to apply level 100.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        assertNotSame(stretched, canvas.getBackground());
        // After the toolbar blur, the background is a new bitmap 300 px wide.
        assertEquals(300, background().getWidth());

        tapPhoto();
        Bitmap before = background();
        click(R.id.item_blur);
        // The photo bar's blur builds yet another background, 300 px high.
        assertNotSame(before, background());
        assertEquals(300, background().getHeight());
    }

    @Test
    public void theToolbarSetsTheRatioShadowAndBorderAndReshuffles() throws Exception {
        open(3);
        click(R.id.ly_common);

        click(R.id.item_scale);
        // Three clicks cycle the ratio from 3:4 to 4:3 and back to square.
        assertEquals(0.75, (double) canvas.getLayoutParams().width / canvas.getLayoutParams().height, 0.01);
        click(R.id.item_scale);
        assertEquals(4 / 3.0, (double) canvas.getLayoutParams().width / canvas.getLayoutParams().height, 0.01);
        click(R.id.item_scale);
        assertEquals(canvas.getLayoutParams().width, canvas.getLayoutParams().height);

        click(R.id.item_shadow);
        // The shadow button toggles the blur shadow flag, checked on photo 0: first on, then off.
        assertTrue(canvas.photos.get(0).useBlurShadow);
        click(R.id.item_shadow);
        assertFalse(canvas.photos.get(0).useBlurShadow);
        click(R.id.item_border);
        // The border button turns the same flag on, checked here on photo 2.
        assertTrue(canvas.photos.get(2).useBlurShadow);

        // Copied, so the comparison sees the old values even if the photo's own matrix is updated
        // in place; Matrix.equals compares the nine values.
        Matrix before = new Matrix(canvas.photos.get(1).transform);
        click(R.id.item_random);
        assertNotEquals(before, canvas.photos.get(1).transform);
    }

    @Test
    public void aFrameLiesOverTheCanvas() throws Exception {
        open(3);

        click(R.id.ly_frame);
        // Item 1 of the frame list; the frame then takes the canvas width.
        tapItem(editor_FreeCollageActivity.highBarLayout.getChildAt(0), R.id.frameList, 1);

        assertNotNull(canvas.frameView.getCurrentRes());
        assertEquals(230, canvas.frameView.frameWidth);
    }

    @Test
    public void stickersAreAddedUpToEighteen() throws Exception {
        open(3);

        click(R.id.ly_sticker);
        editor_FreeCollageActivity.stickerPanel.findViewById(R.id.img_sticker_2).performClick();
        GridView grid = editor_FreeCollageActivity.stickerPanel.gridView;
        // Grid item 3 adds one sticker, and the panel field is null once the panel closes.
        grid.performItemClick(null, 3, 3);
        assertEquals(1, canvas.getStickerCount());
        assertEquals(null, editor_FreeCollageActivity.stickerPanel);
        List<MatrixSprite> items = canvas.stickerView.getStickers();
        doubleTap(centre(items.get(items.size() - 1).getHost()));
        // Double-tapping the sticker removes it.
        assertEquals(0, canvas.getStickerCount());
        doubleTap(centre(canvas.photos.get(0)));
        // A double tap on a photo removes nothing: the three items left are the photos, which
        // getStickerCount does not count.
        assertEquals(3, canvas.stickerView.getStickers().size());

        // Filling to 18 directly makes the next pick from the panel get refused with the
        // max-sticker toast.
        for (int i = 0; i < 18; i++) {
            canvas.addSticker(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        }
        click(R.id.ly_sticker);
        editor_FreeCollageActivity.stickerPanel.gridView.performItemClick(null, 3, 3);
        assertEquals(18, canvas.getStickerCount());
        assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textIsAddedInTheChosenFontColourAndBackground() throws Exception {
        open(3);

        click(R.id.ly_label);
        AlertDialog text = activity.textDialog;
        activity.textEditView.setText("Hi");
        // Typing shows in the preview view straight away.
        assertEquals("Hi", activity.textNameView.getText().toString());
        text.findViewById(R.id.ivfont).performClick();
        assertEquals(View.VISIBLE, activity.fontGrid.getVisibility());
        // The adapter's view for position 2 is built directly and its text is clicked, selecting
        // font index 2.
        activity.fontGrid.getAdapter().getView(2, null, activity.fontGrid).findViewById(R.id.grid_text).performClick();
        assertEquals(2, SharedState.fontIndex);
        text.findViewById(R.id.ivtext).performClick();
        activity.backgroundGrid.getAdapter().getView(3, null, activity.backgroundGrid).findViewById(R.id.grid_image).performClick();
        // Picking background 3 stores the ground_3 drawable id in the activity's fontIndex field.
        assertEquals(R.drawable.ground_3, activity.fontIndex);

        text.findViewById(R.id.tvcolor).performClick();
        idle();
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's hex field is found by walking its view tree.
        EditText hex = findEditText(picker.getWindow().getDecorView());
        hex.setText("#FF00AA00");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chosen colour goes both into SharedState and onto the preview text.
        assertEquals(0xFF00AA00, SharedState.textColor);
        assertEquals(0xFF00AA00, activity.textNameView.getCurrentTextColor());

        View done = text.findViewById(R.id.action_done);
        // The done button must be fully on screen, its visible width equal to its own width.
        assertEquals(done.getWidth(), CollageEditorActivityTest.onScreen(done).width());
        done.performClick();
        // Done adds the text as one sticker and closes the dialog.
        assertEquals(1, canvas.getStickerCount());
        assertFalse(text.isShowing());

        click(R.id.ly_label);
        activity.textDialog.findViewById(R.id.action_cancel).performClick();
        assertFalse(activity.textDialog.isShowing());
        // Cancel on a second opening adds nothing.
        assertEquals(1, canvas.getStickerCount());
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null when there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareSavesThePictureAndOpensTheShareScreen() throws Exception {
        // Saved pictures go under target/external-storage instead of the default external
        // directory.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        open(3);

        click(R.id.top_share);
        // Shutting the saver's executor down and waiting up to 10 s makes sure the save has
        // finished. Idling then runs its posted results, and idleFor advances the clock 3 s for
        // delayed tasks.
        ImageSaver.getInstance().executor.shutdown();
        assertTrue(ImageSaver.getInstance().executor.awaitTermination(10, TimeUnit.SECONDS));
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor_ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(SharedState.savedImageUri, share.getStringExtra("uri"));
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"), activity.getString(R.string.app_name));
        // The picture lands in Pictures/<app name> under that storage directory.
        assertTrue(saved.list().length > 0);
        // The exported bitmap's width is the size for the middle quality.
        assertEquals(ImageSizeHelper.getSizeForQuality("middle"), SharedState.exportBitmap.getWidth());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() throws Exception {
        open(3);
        click(R.id.ly_frame);

        // The first back press closes the open frame panel.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, editor_FreeCollageActivity.highBarLayout.getChildCount());
        // The second back press shows the leave dialog, and its negative button is the one that
        // leaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeThreeStretchesABlurredCopyOfThePhotoOverTheBackground() throws Exception {
        // Mode three: blurBackground on and a single photo.
        SharedState.blurBackground = true;
        open(1);

        BitmapDrawable background = (BitmapDrawable) canvas.getBackground();
        assertNull(background.getTileModeX());
        // The background is a separate, stretched copy, as wide as the source bitmap.
        assertNotSame(editor_FreeCollageActivity.bitmaps.get(0), background.getBitmap());
        assertEquals(editor_FreeCollageActivity.bitmaps.get(0).getWidth(), background.getBitmap().getWidth());

        // Photos that no longer decode come back as an empty list.
        activity.onLoaded(new ArrayList<Bitmap>());
        // The empty list passed just above produces this toast text.
        assertEquals("Image is not exist!", ShadowToast.getTextOfLatestToast());
    }
}
