/*
 * Robolectric tests that drive the collage editor through its own views and read the results back
 * from its static fields and its TemplateView canvas. Before each test, three two-coloured PNGs
 * are written to the cache and listed in a fake media store. The editor is then opened with their
 * URIs, and setup waits until the editor's background load has filled a static template bitmap
 * field. Helpers send taps, clicks and looper idles, then compare bitmap instances and pixel
 * colours to tell a previewed edit from a kept one. The photo rows and the static template field
 * are reset in every setup, so one test's state does not leak into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowLooper;

import research.visulizations.collagemakerphotoeditor.activity.PhotoSelectorTest.FakeMediaStore;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

/**
 * Native graphics mode gives bitmaps real pixels, which the colour assertions throughout depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivityTest {
    /**
     * Indexed by photo number. photo(i) paints its left half with COLOURS[i], so i may only run
     * from 0 to 3, and the change test uses 3.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private CollageEditorActivity activity;
    private TemplateView canvas;

    /** A 40x30 photo whose left half is the colour and right half white, in the media store. */
    private static String photo(int i) throws Exception {
        // Each call writes p<i>.png in the cache dir, so calling it again for the same i
        // overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(COLOURS[i]);
        // The rectangle covers x 0 to 19 of 40. A read at 0.1 of the width (x=4) gives the colour,
        // and one at 0.9 (x=36) gives white.
        new Canvas(photo).drawRect(0, 0, 20, 30, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row's first field and the URI's last segment are both i, and the second field is the
        // file's path.
        FakeMediaStore.rows.add(new String[]{"" + i, file.getPath(), "b", "Camera", "" + i});
        return "content://media/external/images/media/" + i;
    }

    /** Three photos opened in the editor as the picker opens it. */
    @Before
    public void openThreePhotos() throws Exception {
        // The rows list is static, so without clearing it a second setup, as in the first test,
        // would add duplicate rows.
        FakeMediaStore.rows.clear();
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            uris.add(photo(i));
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // 0x20000 is the GLES 2.0 value (major version in the high 16 bits), reported as the
        // device's GL version.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        // Cleared so the wait loop below waits for this activity's load rather than seeing a
        // previous test's bitmaps.
        CollageEditorActivity.templateBitmaps = null;
        activity = Robolectric.buildActivity(CollageEditorActivity.class,
                new Intent().putStringArrayListExtra("uris", uris)).setup().get();
        // Polls at most 1000 times at 10 ms, about ten seconds, idling the main looper each time
        // so posted results are delivered. If the field never fills, setup goes on anyway.
        for (int i = 0; i < 1000 && CollageEditorActivity.templateBitmaps == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Read only after the load, so the field holds this activity's canvas.
        canvas = CollageEditorActivity.templateView;
    }

    private static void idle() {
        // Runs main-looper tasks posted with delays up to the double-tap timeout plus 10 ms, so
        // delayed tap handling is done before any assertion.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, TimeUnit.MILLISECONDS);
    }

    /** Taps the canvas in the middle of a photo, under the sticker layer, as a finger does. */
    private void tapPhoto(int frame) {
        // The cell's left and top are relative to its parent and are used here as canvas
        // coordinates for the tap.
        View cell = canvas.frameViews[frame];
        tapAt(canvas, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
    }

    /** A finger's tap on the view at (x, y) in its own coordinates. */
    private static void tapAt(View view, float x, float y) {
        // Down and up at the same point, 10 ms apart, so the pair reads as a tap and not a drag or
        // long press.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps a cell of a list whose cells take their own taps. */
    private static void tapCell(View panel, int listId, int position) {
        // Lays the panel out first so the list has child views. The position is a child index, not
        // an adapter position.
        BackgroundPanelsTest.layOut(panel);
        ((ViewGroup) panel.findViewById(listId)).getChildAt(position).performClick();
    }

    /** Taps the middle of a filter strip's close box, on the word it carries, as a finger does. */
    public static void tapCloseWord(View strip) {
        BackgroundPanelsTest.layOut(strip);
        // The close box is the parent of the close icon, and its second child must read "Close"
        // before the tap is sent.
        ViewGroup box = (ViewGroup) strip.findViewById(R.id.ivCloseEffect).getParent();
        assertEquals("Close", ((TextView) box.getChildAt(1)).getText().toString());
        // Dispatched through the strip rather than clicked, so normal touch routing decides which
        // view takes the tap on the word.
        tapAt(strip, box.getLeft() + box.getWidth() / 2f, box.getTop() + box.getHeight() / 2f);
    }

    /** The panel the activity put under the canvas. */
    private View panel() {
        // Tests check this child's class to learn which panel is open, and the container's child
        // count to learn whether one is.
        return CollageEditorActivity.subFunctionLayout.getChildAt(0);
    }

    /** Where the view shows on the screen, after the pending layout. */
    public static Rect onScreen(View view) {
        // Idles first so pending layout passes have run, otherwise the rect could be empty or
        // stale.
        idle();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    private Bitmap photoOf(int frame) {
        // The bitmap the canvas keeps for the frame, which an edit replaces only once it is
        // accepted.
        return canvas.getFrameBitmap(canvas.frameViews[frame]);
    }

    private Bitmap shownIn(int frame) {
        // The bitmap the frame view draws now, which includes previews not yet kept. Comparing it
        // with photoOf separates previews from kept edits.
        return canvas.frameViews[frame].bitmap;
    }

    /** The colour at a fraction of the width, half way down. */
    private static int colourAt(Bitmap bitmap, float x) {
        // For a 40x30 bitmap at x=0.1 this reads pixel (4, 15).
        return bitmap.getPixel((int) (bitmap.getWidth() * x), bitmap.getHeight() / 2);
    }

    /** Taps the first photo, whose tools then replace the bottom bar. */
    private void selectFirstPhoto() {
        tapPhoto(0);
        // Precondition for every photo-tool test: the tools bar shows and the static selected
        // frame is the first cell.
        assertEquals(View.VISIBLE, CollageEditorActivity.bottomSubFunctionsLayout.getVisibility());
        assertSame(canvas.frameViews[0], TemplateView.selectedFrame);
    }

    @Test
    public void threePhotosOpenInTheFirstTemplateWithItsStripShown() throws Exception {
        assertSame(activity.templateManager.getTemplate(0), canvas.collageStyle);
        // The canvas has nine frame views. Those beyond the photo count, here cells 3 to 8, are
        // invisible.
        for (int i = 0; i < 9; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, canvas.frameViews[i].getVisibility());
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(COLOURS[i], colourAt(photoOf(i), 0.1f));
        }
        assertTrue(panel() instanceof TemplateSelectorView);

        // Without a network the banner is gone and the bars still lie at the bottom.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Setup runs again with no active network, building a second activity and refreshing the
        // fields.
        openThreePhotos();
        View bars = (View) CollageEditorActivity.bottomBar.getParent().getParent();
        onScreen(bars);
        // The bars' bottom equals their parent's height, so they sit flush with its lower edge.
        assertEquals(((View) bars.getParent()).getHeight(), bars.getBottom());
    }

    @Test
    public void anotherTemplateLaysTheSamePhotosOutAgain() {
        // Kept so the assertion below proves the new template gave the cell fresh layout params.
        ViewGroup.LayoutParams before = canvas.frameViews[0].getLayoutParams();
        BackgroundPanelsTest.tap(panel(), R.id.templateList, 1);

        assertSame(activity.templateManager.getTemplate(1), canvas.collageStyle);
        assertNotSame(before, canvas.frameViews[0].getLayoutParams());
        assertEquals(COLOURS[0], colourAt(photoOf(0), 0.1f));
    }

    @Test
    public void adjustPanelSetsBordersCornersAndRotationAndReopensWithThem() {
        click(R.id.ly_adjust);
        RotationPanel adjust = (RotationPanel) panel();
        // The adjust panel spans the full width of the container beneath the canvas.
        assertEquals(onScreen(CollageEditorActivity.subFunctionLayout).width(), onScreen(adjust).width());
        int width = canvas.frameViews[0].getLayoutParams().width;

        adjust.outerBar.setProgress(10);
        adjust.innerBar.setProgress(10);
        adjust.cornerBar.setProgress(8);
        adjust.rotationBar.setProgress(20);

        // Progress 10 on the outer and inner bars gives widths of 20, and rotation progress 20
        // gives 5 degrees. Corner progress 8 is read as 8 dp.
        assertEquals(20, canvas.getOuterWidth(), 0);
        assertEquals(20, canvas.getInnerWidth(), 0);
        assertTrue(canvas.frameViews[0].getLayoutParams().width < width);
        assertEquals(ScreenUtil.dpToPx(activity, 8), canvas.frameViews[0].radius);
        assertEquals(5, canvas.frameViews[0].rotationDegree);

        // The first click takes the panel down and the second builds a new one, which must read
        // the canvas's current values back.
        click(R.id.ly_adjust);
        click(R.id.ly_adjust);
        adjust = (RotationPanel) panel();
        assertEquals(10, adjust.outerBar.getProgress());
        assertEquals(8, adjust.cornerBar.getProgress());
        assertEquals(20, adjust.rotationBar.getProgress());
    }

    @Test
    public void backgroundTakesAColourAGradientAndAnImage() {
        click(R.id.ly_bg);
        // Cell 1 sets a plain colour resource as the background. Cell 3 sets an image, which fills
        // backgroundBitmap.
        BackgroundPanelsTest.tap(panel(), R.id.horizontalListView1, 1);
        int colour = ((ColorDrawable) canvas.backgroundImageView.getBackground()).getColor();
        assertEquals(activity.getResources().getColor(R.color.collage_bg_fresh30), colour);

        BackgroundPanelsTest.tap(panel(), R.id.horizontalListView1, 3);
        assertNotNull(canvas.backgroundBitmap);
        assertNotNull(canvas.backgroundImageView.getDrawable());

        click(R.id.ly_common);
        activity.findViewById(R.id.item_gradient).performClick();
        BackgroundPanelsTest.tap(CollageEditorActivity.gradientBgView, R.id.horizontalGradientListView, 0);
        assertTrue(canvas.backgroundImageView.getBackground() instanceof GradientDrawable);
        // Choosing a gradient also clears the background image bitmap.
        assertNull(canvas.backgroundBitmap);
    }

    @Test
    public void commonShadowFollowsItsSliderAndResetTakesItAndTheBackgroundAway() {
        // Set to black first, so reset returning white is a visible change.
        canvas.setBackgroundColor(Color.BLACK);
        click(R.id.ly_common);
        activity.findViewById(R.id.item_shadow).performClick();
        SeekBar size = (SeekBar) CollageEditorActivity.seekBarContainer.getChildAt(0);
        // The size slider must sit wholly above the common panel on screen.
        assertTrue(onScreen(size).bottom <= onScreen(CollageEditorActivity.commonPanel).top);
        size.setProgress(20);
        assertTrue(canvas.frameViews[0].usingShadow);
        // A progress of 20 turns the shadow on and sets the cell's padding to 20.
        assertEquals(20, canvas.frameViews[0].changePadding);

        activity.findViewById(R.id.item_reset).performClick();
        assertFalse(canvas.frameViews[0].usingShadow);
        assertEquals(Color.WHITE, ((ColorDrawable) canvas.backgroundImageView.getBackground()).getColor());
    }

    @Test
    public void frameChosenInItsStripLiesOverTheCollage() {
        click(R.id.ly_frame);
        BackgroundPanelsTest.tap(panel(), R.id.frameList, 2);
        assertNotNull(CollageEditorActivity.currentEditor);
        // The chosen frame is stored in a static field and handed to the canvas's frame overlay,
        // which spans the canvas width.
        assertSame(CollageEditorActivity.currentEditor, canvas.framesProcessView.getCurrentRes());
        assertEquals(canvas.getWidth(), canvas.framesProcessView.frameWidth);

        // The saved picture: a ring in the frame's colour around the photos' own colours.
        Rect cell = onScreen(canvas.frameViews[0]), box = onScreen(CollageEditorActivity.imageContainer);
        // Saving fills SharedState.exportBitmap, sized to the image container.
        activity.saveCollage();
        Bitmap saved = SharedState.exportBitmap;
        // Pixel (1, mid-height) lies in the frame's outer ring.
        assertEquals(Color.rgb(204, 143, 61), saved.getPixel(1, saved.getHeight() / 2));
        // Subtracting the container's origin turns screen coordinates into bitmap coordinates. A
        // quarter of the cell's width falls in the photo's coloured left half.
        assertEquals(COLOURS[0], saved.getPixel(cell.left - box.left + cell.width() / 4, cell.centerY() - box.top));
    }

    @Test
    public void aStickerPickedInItsPanelLandsOnTheCollage() {
        click(R.id.ly_sticker);
        GridView grid = panel().findViewById(R.id.sticker_gridView);
        // An item click at position 0 with no view. It adds one sticker and leaves the static
        // stickerView null.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, canvas.getStickerCount());
        assertNull(CollageEditorActivity.stickerView);
    }

    /** The first view of the given type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textIsAddedAsAStickerInTheChosenFontColourAndBackground() {
        // Static text colour, set to red first so the picker's change to green can be seen.
        SharedState.textColor = Color.RED;
        click(R.id.ly_label);
        // The text preview starts on a dark background, with luminance below 0.25.
        assertTrue(Color.luminance(((ColorDrawable) activity.textNameView.getBackground()).getColor()) < 0.25f);
        activity.textInput.setText("Hi");
        assertEquals("Hi", activity.textNameView.getText().toString());

        activity.fontIcon.performClick();
        // The cell is built directly from the adapter and clicked. This picks font 3.
        activity.fontGrid.getAdapter().getView(3, null, activity.fontGrid).findViewById(R.id.grid_text).performClick();
        assertEquals(3, SharedState.fontIndex);
        activity.backgroundGrid.getAdapter().getView(2, null, activity.backgroundGrid).findViewById(R.id.grid_image).performClick();
        // selectedIndex holds the drawable resource id of the chosen background, not its grid
        // position.
        assertEquals(R.drawable.ground_2, activity.selectedIndex);

        activity.colorButton.performClick();
        idle();
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // #FF00FF00 is opaque pure green, which equals Color.GREEN.
        find(picker.getWindow().getDecorView(), EditText.class).setText("#FF00FF00");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, SharedState.textColor);
        assertEquals(Color.GREEN, activity.textNameView.getCurrentTextColor());

        // The done button must be fully visible, so its on-screen width equals its laid-out width.
        assertEquals(activity.doneButton.getWidth(), onScreen(activity.doneButton).width());
        activity.doneButton.performClick();
        assertEquals(1, canvas.getStickerCount());
        Bitmap text = canvas.ownedBitmaps.get(0);
        // The text sticker's first owned bitmap shows the chosen background at (1, 1), matching
        // the drawable's corner pixel.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ground_2).getPixel(0, 0), text.getPixel(1, 1));
        assertFalse(activity.textDialog.isShowing());
    }

    @Test
    public void blurOkKeepsTheBlurredPhotoAndCancelRestoresIt() {
        selectFirstPhoto();
        click(R.id.blur);
        assertEquals(View.VISIBLE, CollageEditorActivity.blurSeekBarLayout.getVisibility());
        CollageEditorActivity.blurSeekBar.setProgress(100);
        // 0.55 of the width lies just right of the colour/white edge at 0.5, x=22 of 40. Blur
        // spreads colour there, so the pixel is no longer white.
        int edge = colourAt(shownIn(0), 0.55f);
        assertNotEquals(Color.WHITE, edge);
        click(R.id.ivOkBlur);
        assertEquals(edge, colourAt(photoOf(0), 0.55f));
        assertEquals(View.GONE, CollageEditorActivity.blurSeekBarLayout.getVisibility());

        Bitmap kept = photoOf(0);
        click(R.id.blur);
        CollageEditorActivity.blurSeekBar.setProgress(300);
        click(R.id.ivCancelBlur);
        // Cancel puts back the same instance kept by the earlier OK, both in the view and in the
        // canvas.
        assertSame(kept, shownIn(0));
        assertSame(kept, photoOf(0));
    }

    @Test
    public void contrastAndSharpenAreRenderedAndKeptOnOk() {
        selectFirstPhoto();
        Bitmap photo = photoOf(0);
        click(R.id.contrast);
        CollageEditorActivity.contrastSeekBar.setProgress(50);
        Bitmap contrasted = shownIn(0);
        // The slider preview makes a new bitmap, and OK keeps that very instance rather than a
        // copy.
        assertNotSame(photo, contrasted);
        click(R.id.ivOkcontrast);
        assertSame(contrasted, photoOf(0));

        click(R.id.sharpen);
        CollageEditorActivity.sharpnessSeekBar.setProgress(50);
        Bitmap sharpened = shownIn(0);
        assertNotSame(contrasted, sharpened);
        click(R.id.ivOkSharpness);
        assertSame(sharpened, photoOf(0));
    }

    @Test
    public void aMaskFromTheBlendListIsBlendedOverThePhoto() {
        selectFirstPhoto();
        Bitmap photo = photoOf(0);
        click(R.id.blend);
        // Selects the fifth blend cell, child index 4.
        tapCell(CollageEditorActivity.blendLayout, R.id.blend_scrollView, 4);
        Bitmap blended = shownIn(0);
        assertNotSame(photo, blended);
        click(R.id.ivOkBlend);
        assertSame(blended, photoOf(0));
    }

    @Test
    public void aFilterChosenInTheStripIsRenderedOntoThePhoto() {
        selectFirstPhoto();
        Bitmap photo = photoOf(0);
        click(R.id.effect);
        assertTrue(panel() instanceof LibCollageViewSelectorFilter);
        // The filter strip's close button must not overlap the swap button on screen.
        assertFalse(Rect.intersects(onScreen(LibCollageViewSelectorFilter.closeEffectView), onScreen(activity.swipeButton)));
        tapCell(panel(), R.id.horizontalListView2, 5);
        Bitmap filtered = shownIn(0);
        // The processed result is stored keyed by the original photo bitmap.
        assertSame(filtered, TemplateView.processedBitmaps.get(photo));
        assertEquals(photo.getWidth(), filtered.getWidth());

        // Another tool first keeps the filtered photo, then turns it.
        click(R.id.rorate);
        Bitmap turned = photoOf(0);
        // The point at (w/10, h/2) lands at (w'/2, h'/10), which fits a clockwise quarter turn of
        // the filtered photo.
        assertEquals(filtered.getPixel(filtered.getWidth() / 10, filtered.getHeight() / 2),
                turned.getPixel(turned.getWidth() / 2, turned.getHeight() / 10));

        click(R.id.effect);
        tapCloseWord(panel());
        // Closing the strip empties the container and leaves the turned photo in place.
        assertEquals(0, CollageEditorActivity.subFunctionLayout.getChildCount());
        assertSame(turned, photoOf(0));
    }

    @Test
    public void rotateMirrorAndResetTurnThePhotoAndBringItBack() {
        selectFirstPhoto();
        int width = photoOf(0).getWidth();
        click(R.id.rorate);
        // After turning, the old width is the new height. Reset brings the original width back.
        assertEquals(width, photoOf(0).getHeight());
        click(R.id.reset);
        assertEquals(width, photoOf(0).getWidth());

        click(R.id.mirror);
        // Mirroring moves the colour to the right half: 0.1 now reads white and 0.9 the colour.
        assertEquals(Color.WHITE, colourAt(photoOf(0), 0.1f));
        assertEquals(COLOURS[0], colourAt(photoOf(0), 0.9f));
    }

    @Test
    public void changeReplacesThePhotoWithOneFromTheGallery() throws Exception {
        // Adds a fourth, yellow photo to the media store before the picker result refers to it.
        String uri = photo(3);
        selectFirstPhoto();
        click(R.id.changePhoto);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Bitmap before = photoOf(0);
        // Delivers the gallery result to the activity as a completed pick returning the fourth
        // photo's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        assertNotSame(before, photoOf(0));
        assertSame(photoOf(0), shownIn(0));
        // The copy list's first entry is replaced too, with the same instance.
        assertSame(photoOf(0), CollageEditorActivity.templateBitmapCopies.get(0));
    }

    @Test
    public void swapExchangesTheSelectedPhotoWithTheNextOneTapped() {
        selectFirstPhoto();
        click(R.id.swip);
        // A message shows while the editor waits for the second photo to be tapped.
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        tapPhoto(1);
        assertEquals(COLOURS[1], colourAt(photoOf(0), 0.1f));
        assertEquals(COLOURS[0], colourAt(photoOf(1), 0.1f));
    }

    @Test
    public void shareSavesTheCollageAndOpensTheShareScreenAfterTheAd() throws Exception {
        // Saving writes under target/external-storage.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        // Cleared so the assertion below proves this save set it.
        SharedState.savedImageUri = null;
        selectFirstPhoto();
        View cell = canvas.frameViews[0];
        Rect at = onScreen(cell);
        // Offsets the cell's rect into container, and so export, coordinates.
        at.offset(-onScreen(CollageEditorActivity.imageContainer).left, -onScreen(CollageEditorActivity.imageContainer).top);
        activity.findViewById(R.id.top_share).performClick();
        // Shutting down lets awaitTermination return once the submitted save has run, or fail
        // after 10 seconds.
        ImageSaver.getInstance().executor.shutdown();
        assertTrue(ImageSaver.getInstance().executor.awaitTermination(10, TimeUnit.SECONDS));
        // Delivers anything the save posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(SharedState.savedImageUri);
        assertEquals(activity.canvasWidth, SharedState.exportBitmap.getWidth());
        assertEquals(activity.canvasHeight, SharedState.exportBitmap.getHeight());
        assertEquals(COLOURS[0], SharedState.exportBitmap.getPixel(at.left + 2, at.centerY()));
        assertTrue(activity.adDialog.isShowing());
        // Advances three seconds of looper time, after which the share screen has been started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(editor_ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksAndLeavesOnYes() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press removes the open template strip. The second opens a confirm dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, CollageEditorActivity.subFunctionLayout.getChildCount());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button keeps the activity open.
        assertFalse(activity.isFinishing());

        click(R.id.btBack);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // From the back button's dialog, the negative button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
