/*
 * Runs CollageActivity end to end for one picked photo, and for two in one test, against a fake
 * media store. setUp writes a small two-colour PNG, registers the provider and starts the activity
 * with the photo's content URI. It then waits until the photo list has loaded. Tests use the
 * static panels and bars the activity exposes, click its buttons, tap its strips through the
 * BackgroundPanelsTest helpers and call cell callbacks directly. Most assertions read the template
 * view, the first photo cell and the static selectedBitmaps list, which the photo tools replace on
 * OK and restore on cancel.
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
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

import research.visulizations.collagemakerphotoeditor.activity.PhotoSelectorTest.FakeMediaStore;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/** The single-photo frame collage (mode 2), used the way a user does after picking one photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private CollageActivity editor;

    /**
     * Photo 1 is red on its left half and blue on its right; photo 2 is blank. The editor loads
     * them 960 x 720.
     */
    @Before
    public void openOnePhoto() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0 to any code that asks the activity manager.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // rows is static, so it is cleared before this test adds its two entries.
        FakeMediaStore.rows.clear();
        FakeMediaStore.addPhoto("1", "b1", "Camera", "DCIM");
        FakeMediaStore.addPhoto("2", "b1", "Camera", "DCIM");
        // 40 x 30 photo, red in columns 0..19 and blue in 20..39. Loaded at 960 x 720, the edge
        // falls at x = 480.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(0, 0, 20, 30, red);
        // Only photo 1 is written to disk; photo 2 gets no file.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "DCIM/1.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        open("content://media/external/images/media/1");
    }

    private void open(String... uris) throws Exception {
        // Both fields are static and outlive a test, so they are cleared before each launch; the
        // wait below watches selectedBitmaps become non-null.
        CollageActivity.selectedBitmaps = null;
        TemplateViewFrame.selectedFrame = null;
        Intent intent = new Intent(app, CollageActivity.class)
                .putStringArrayListExtra("uris", new ArrayList<>(Arrays.asList(uris)));
        editor = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Polls up to 100 times, 20 ms apart, idling the main looper each round so loading results
        // are delivered. If the photos never load, the loop just ends and the later assertions
        // fail.
        for (int i = 0; i < 100 && CollageActivity.selectedBitmaps == null; i++) {
            idle();
            Thread.sleep(20);
        }
        // A further simulated second lets delayed main-thread posts run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CollageImageView photoCell() {
        return editor.templateView.frameViews[0];
    }

    /** A tap on the photo, as its cell reports it. */
    private void selectPhoto() {
        // Calls the cell's select callback directly instead of synthesising a touch.
        photoCell().frameEventCallback.onFrameSelect(0);
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread.
        idle();
    }

    /** Clicks the view the strip's adapter shows at position (the cells carry their own listeners). */
    private static void clickCell(View panel, int listId, int position) {
        BackgroundPanelsTest.layOut(panel);
        ((HorizontalListView) panel.findViewById(listId)).getChildAt(position).performClick();
        idle();
    }

    @Test
    public void opensThePhotoInTheFirstLayoutOfItsShapeWithTheTemplateStripOpen() {
        assertEquals(1, editor.templateView.visibleCount);
        assertSame(editor.templateManager.getTemplate(0), editor.templateView.template);
        Rect cell = editor.templateView.template.getShapes().get(0).getBounds(1f);
        // The first cell's width-to-height ratio must match the 40 x 30 photo to within 0.02.
        assertEquals(40 / 30f, cell.width() / (float) cell.height(), 0.02f);
        assertEquals(View.VISIBLE, photoCell().getVisibility());
        assertSame(CollageActivity.selectedBitmaps.get(0), photoCell().bitmap);
        assertEquals(View.INVISIBLE, editor.templateView.frameViews[1].getVisibility());
        // A non-null strip means the template panel opened at launch.
        assertNotNull(CollageActivity.templateSelectLayout);
    }

    @Test
    public void theTemplateStripSwitchesTheLayout() {
        int height = photoCell().getLayoutParams().height;
        // Picking template 1 resizes the cell but keeps its bitmap.
        BackgroundPanelsTest.tap(CollageActivity.templateSelectLayout, R.id.templateList, 1);

        assertSame(editor.templateManager.getTemplate(1), editor.templateView.template);
        assertNotEquals(height, photoCell().getLayoutParams().height);
        assertSame(CollageActivity.selectedBitmaps.get(0), photoCell().bitmap);
    }

    @Test
    public void theAdjustPanelSetsTheBorderTheCornersAndTheRotation() {
        int left = ((ViewGroup.MarginLayoutParams) photoCell().getLayoutParams()).leftMargin;
        click(CollageActivity.bottomBar, R.id.ly_adjust);
        RotationPanel panel = CollageActivity.rotationLayout;
        // The adjust panel spans the same on-screen width as its container.
        assertEquals(CollageEditorActivityTest.onScreen(CollageActivity.subFunctionLayout).width(), CollageEditorActivityTest.onScreen(panel).width());

        // Progress 40 gives an outer width of 80, 12 a corner radius of 12 dp in pixels, and 25 a
        // rotation of 10 degrees. The wider border also pushes the cell's left margin in.
        panel.outerBar.setProgress(40);
        panel.cornerBar.setProgress(12);
        panel.rotationBar.setProgress(25);

        assertTrue(((ViewGroup.MarginLayoutParams) photoCell().getLayoutParams()).leftMargin > left);
        assertEquals(80, (int) editor.templateView.getOuterWidth());
        assertEquals(ScreenUtil.dpToPx(editor, 12), photoCell().radius);
        assertEquals(10, photoCell().rotationDegree);
    }

    @Test
    public void theBackgroundPanelSetsAnImageThenAColour() {
        click(CollageActivity.bottomBar, R.id.ly_bg);
        // Position 3 sets an image background. Position 2 then opens the colour list, and item 9
        // there replaces the image with collage_bg_fresh10.
        BackgroundPanelsTest.tap(CollageActivity.bgLayout, R.id.horizontalListView1, 3);
        assertNotNull(editor.templateView.backgroundBitmap);

        BackgroundPanelsTest.tap(CollageActivity.bgLayout, R.id.horizontalListView1, 2);
        BackgroundPanelsTest.tap(CollageActivity.bgLayout, R.id.horizontalListView2, 9);
        assertNull(editor.templateView.backgroundBitmap);
        assertEquals(app.getResources().getColor(R.color.collage_bg_fresh10), editor.templateView.backgroundColor);
    }

    @Test
    public void theCommonBarSetsAGradientAndAShadowAndResetsThem() {
        click(CollageActivity.bottomBar, R.id.ly_common);
        click(CollageActivity.commonLayout, R.id.item_gradient);
        BackgroundPanelsTest.tap(CollageActivity.gradientLayout, R.id.horizontalGradientListView, 0);
        assertTrue(editor.templateView.backgroundDrawable instanceof GradientDrawable);
        // The close button discards the gradient panel, leaving the static field null.
        click(CollageActivity.gradientLayout, R.id.vScrollclose);
        assertNull(CollageActivity.gradientLayout);

        click(CollageActivity.commonLayout, R.id.item_shadow);
        // Progress 20 turns the shadow on with padding 20; reset then turns it off and returns the
        // background to white.
        editor.shadowSeekBar.setProgress(20);
        assertTrue(photoCell().usingShadow);
        assertEquals(20, photoCell().changePadding);

        click(CollageActivity.commonLayout, R.id.item_reset);
        assertFalse(photoCell().usingShadow);
        assertEquals(Color.WHITE, editor.templateView.backgroundColor);
    }

    @Test
    public void theFrameStripDrawsTheChosenBorderOverTheCollage() {
        click(CollageActivity.bottomBar, R.id.ly_frame);
        // Border 2 becomes both borderItem and the overlay's resource, with the overlay as wide as
        // the template view.
        BackgroundPanelsTest.tap(CollageActivity.frameLayout, R.id.frameList, 2);

        assertNotNull(CollageActivity.borderItem);
        assertSame(CollageActivity.borderItem, editor.templateView.framesProcess.getCurrentRes());
        assertTrue(editor.templateView.framesProcess.frameWidth > 0);
        assertEquals(editor.templateView.getWidth(), editor.templateView.framesProcess.frameWidth);
    }

    @Test
    public void aChosenStickerIsAddedAndThePanelCloses() {
        click(CollageActivity.bottomBar, R.id.ly_sticker);
        GridView grid = (GridView) CollageActivity.stickerLayout.findViewById(R.id.sticker_gridView);
        // An item click at position 0 with no view; the listener is expected to add one sticker
        // and close the panel.
        grid.performItemClick(null, 0, 0);
        idle();

        assertEquals(1, editor.templateView.getStickerCount());
        assertNull(CollageActivity.stickerLayout);
    }

    @Test
    public void theTextDialogAddsTheTextInTheChosenFontColourAndBackground() {
        click(CollageActivity.bottomBar, R.id.ly_label);
        // Typed text is mirrored into the textName preview.
        editor.editText.setText("Hi");
        assertEquals("Hi", editor.textName.getText().toString());

        click(editor.dialog.getWindow().getDecorView(), R.id.ivfont);
        assertEquals(View.VISIBLE, editor.gvFonts.getVisibility());
        // The click goes to the cell's grid_text view, and font 2 is stored in SharedState.
        editor.gvFonts.getAdapter().getView(2, null, editor.gvFonts).findViewById(R.id.grid_text).performClick();
        assertEquals(2, SharedState.fontIndex);

        click(editor.dialog.getWindow().getDecorView(), R.id.tvcolor);
        // The colour picker is the latest dialog. Its hex field is found by searching the view
        // tree and given #FF00AA00, which the positive button applies to SharedState and the
        // preview.
        Dialog picker = ShadowDialog.getLatestDialog();
        findEditText(picker.getWindow().getDecorView()).setText("#FF00AA00");
        ((android.support.v7.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00AA00, SharedState.textColor);
        assertEquals(0xFF00AA00, editor.textName.getCurrentTextColor());

        click(editor.dialog.getWindow().getDecorView(), R.id.ivtext);
        editor.gvBackground.getAdapter().getView(1, null, editor.gvBackground).findViewById(R.id.grid_image).performClick();
        // Background cell 1 maps to the ground_1 drawable id.
        assertEquals(R.drawable.ground_1, editor.selectedIndex);

        View done = editor.dialog.findViewById(R.id.action_done);
        // The done button must lie wholly on screen, its full width visible.
        assertEquals(done.getWidth(), CollageEditorActivityTest.onScreen(done).width());
        click(editor.dialog.getWindow().getDecorView(), R.id.action_done);
        // Done adds the text as one sticker and closes the dialog.
        assertEquals(1, editor.templateView.getStickerCount());
        assertFalse(editor.dialog.isShowing());
    }

    /**
     * Depth-first search that returns the first EditText found, or null.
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
    public void tappingThePhotoOpensItsToolsAndTappingBesideItClosesThem() {
        selectPhoto();
        assertEquals(View.VISIBLE, CollageActivity.bottomSubFunctions.getVisibility());
        assertEquals(View.GONE, CollageActivity.bottomBar.getVisibility());
        // drowRectangle marks the selection outline on the chosen cell.
        assertTrue(photoCell().drowRectangle);
        // A second tap on the selected photo binds its option buttons.
        photoCell().frameEventCallback.onFrameTap(0);
        assertTrue(editor.templateView.photoOptionsView.findViewById(R.id.image_ad).hasOnClickListeners());

        // A click on the main layout, beside the photo, closes the tools and brings the bottom bar
        // back.
        editor.mainLayout.performClick();
        assertEquals(View.GONE, CollageActivity.bottomSubFunctions.getVisibility());
        assertEquals(View.VISIBLE, CollageActivity.bottomBar.getVisibility());
    }

    @Test
    public void blurOkKeepsTheBlurredPhoto() {
        selectPhoto();
        editor.blur.performClick();
        assertEquals(View.VISIBLE, CollageActivity.blurSeekbarContainer.getVisibility());
        // At blur 100, pixel (478, 360), two columns left of the red/blue edge at 480, is no
        // longer pure red.
        CollageActivity.blurSeekBar.setProgress(100);
        Bitmap blurred = photoCell().bitmap;
        assertNotEquals(Color.RED, blurred.getPixel(478, 360));

        // OK stores the blurred bitmap as the photo and hides the seek bar.
        CollageActivity.ivOkBlur.performClick();
        assertSame(blurred, CollageActivity.selectedBitmaps.get(0));
        assertEquals(View.GONE, CollageActivity.blurSeekbarContainer.getVisibility());
    }

    @Test
    public void contrastOkKeepsTheRenderedPhoto() {
        selectPhoto();
        editor.contrast.performClick();
        // The contrast preview is a new bitmap, not the stored photo, until OK stores it.
        CollageActivity.contrastSeekBar.setProgress(50);
        Bitmap shown = photoCell().bitmap;
        assertNotNull(shown);
        assertNotSame(CollageActivity.selectedBitmaps.get(0), shown);

        CollageActivity.ivOkContrast.performClick();
        assertSame(shown, CollageActivity.selectedBitmaps.get(0));
    }

    @Test
    public void sharpenCancelRestoresThePhoto() {
        selectPhoto();
        Bitmap original = photoCell().bitmap;
        editor.sharpness.performClick();
        CollageActivity.sharpnessSeekBar.setProgress(30);
        assertNotSame(original, photoCell().bitmap);

        // Cancel puts the original bitmap back in both the cell and the list.
        CollageActivity.ivCancelSharpness.performClick();
        assertSame(original, photoCell().bitmap);
        assertSame(original, CollageActivity.selectedBitmaps.get(0));
    }

    @Test
    public void theBlendStripBlendsAMaskOverThePhotoAndOkKeepsIt() {
        selectPhoto();
        editor.blend.performClick();
        assertEquals(View.VISIBLE, CollageActivity.rlListBlend.getVisibility());
        // Blend cell 1 makes the cell show TemplateViewFrame.tempBitmap, which OK then stores.
        clickCell(CollageActivity.rlListBlend, R.id.blend_scrollView, 1);
        Bitmap blended = photoCell().bitmap;
        assertSame(TemplateViewFrame.tempBitmap, blended);

        CollageActivity.ivOkblend.performClick();
        assertSame(blended, CollageActivity.selectedBitmaps.get(0));
    }

    @Test
    public void theFilterStripRendersEachFilterOntoThePhotoAndCloseKeepsIt() {
        selectPhoto();
        Bitmap original = photoCell().bitmap;
        editor.effect.performClick();
        View panel = TemplateViewFrame.selectedOverlay;
        // The filter panel is added inside subFunctionLayout.
        assertSame(CollageActivity.subFunctionLayout, panel.getParent());

        int count = ((HorizontalListView) panel.findViewById(R.id.horizontalListView2)).getAdapter().getCount();
        // Clicks every filter, last to first. tempBitmap is cleared before each click, so a
        // non-null value shows that click rendered a result.
        for (int i = count - 1; i >= 0; i--) {
            TemplateViewFrame.tempBitmap = null;
            clickCell(panel, R.id.horizontalListView2, i);
            assertNotNull("filter " + i, TemplateViewFrame.tempBitmap);
        }
        Bitmap filtered = photoCell().bitmap;
        assertNotSame(original, filtered);
        // The filtered result keeps the photo's width.
        assertEquals(original.getWidth(), filtered.getWidth());

        // The close word closes the panel and keeps the last filter.
        CollageEditorActivityTest.tapCloseWord(panel);
        assertNull(TemplateViewFrame.selectedOverlay);
        assertSame(filtered, CollageActivity.selectedBitmaps.get(0));
    }

    @Test
    public void mirrorAndRotateTurnThePhotoAndResetRestoresIt() {
        selectPhoto();
        editor.mirror.performClick();
        // Mirror flips the photo horizontally: on the 960 px photo, x = 5 turns blue and x = 955
        // turns red.
        assertEquals(Color.BLUE, CollageActivity.selectedBitmaps.get(0).getPixel(5, 360));
        assertEquals(Color.RED, CollageActivity.selectedBitmaps.get(0).getPixel(955, 360));

        editor.rotate.performClick();
        // Rotate makes the 960 x 720 photo 720 wide, and the cell shows the new bitmap.
        assertEquals(720, CollageActivity.selectedBitmaps.get(0).getWidth());
        assertSame(CollageActivity.selectedBitmaps.get(0), photoCell().bitmap);

        editor.reset.performClick();
        // Reset brings back the original: 960 px wide and not mirrored.
        assertEquals(960, photoCell().bitmap.getWidth());
        assertEquals(Color.RED, photoCell().bitmap.getPixel(5, 360));
    }

    @Test
    public void withTwoPhotosSwapTradesTheSelectedOneWithTheNextTapped() throws Exception {
        // Relaunches with both photos; photo 2 has no file.
        open("content://media/external/images/media/1", "content://media/external/images/media/2");
        Bitmap first = CollageActivity.selectedBitmaps.get(0);
        Bitmap second = CollageActivity.selectedBitmaps.get(1);
        selectPhoto();
        editor.swip.performClick();
        // Swap shows a message and waits for another cell to be selected.
        assertEquals(View.VISIBLE, editor.messageText.getVisibility());

        // Selecting cell 1 trades the two bitmaps, both in the cells and in the list.
        editor.templateView.frameViews[1].frameEventCallback.onFrameSelect(1);
        assertSame(second, photoCell().bitmap);
        assertSame(first, editor.templateView.frameViews[1].bitmap);
        assertSame(second, CollageActivity.selectedBitmaps.get(0));
    }

    @Test
    public void changePhotoReplacesItWithTheOnePickedInTheGallery() {
        selectPhoto();
        editor.changePhoto.performClick();
        // Change photo starts a pick activity for a result, which then returns photo 2's URI.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        Bitmap picked = CollageActivity.selectedBitmaps.get(0);
        // Photo 2 is blank, so (5, 15) reads 0, and the cell shows the new bitmap.
        assertEquals(0, picked.getPixel(5, 15));
        assertSame(picked, photoCell().bitmap);
    }

    @Test
    public void shareSavesTheCollageAndOpensTheShareScreen() throws Exception {
        // Points external storage at a folder under target so the save has somewhere to write.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
        selectPhoto();
        // Screen rectangles are taken before sharing, to convert the cell's position into
        // container coordinates afterwards.
        Rect at = CollageEditorActivityTest.onScreen(photoCell());
        Rect container = CollageEditorActivityTest.onScreen(editor.collageImageContainer);
        editor.templateTopBar.findViewById(R.id.top_share).performClick();
        // Shutting the saver's executor down and waiting up to 10 s lets the background save
        // finish. Idling then delivers its main-thread results.
        ImageSaver.getInstance().executor.shutdown();
        assertTrue(ImageSaver.getInstance().executor.awaitTermination(10, TimeUnit.SECONDS));
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);

        assertNotNull(SharedState.savedImageUri);
        assertEquals(editor.collageImageContainer.getWidth(), SharedState.exportBitmap.getWidth());
        // Two pixels right of the cell's left edge, at its vertical centre, measured from the
        // container's top-left, lands in the red half of the photo.
        assertEquals(Color.RED, SharedState.exportBitmap.getPixel(at.left - container.left + 2, at.centerY() - container.top));
        assertEquals(editor_ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenPanelThenAsksBeforeLeaving() {
        // The template strip opened at launch counts as an open panel.
        assertTrue(CollageActivity.panelOpen);
        // The first back key only closes that panel.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(CollageActivity.templateSelectLayout);
        assertFalse(editor.isFinishing());

        editor.btBack.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive dismisses the leave prompt and keeps the activity running.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the back key's prompt, the negative button is labelled com_back_yes and finishes the
        // activity.
        assertEquals(app.getString(R.string.com_back_yes), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
