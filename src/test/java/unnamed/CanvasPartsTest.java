/*
 * Exercises canvas pieces outside any activity: the template and border strips, the thumbnail
 * adapter, the photo cell's clipping, rounding and touch callbacks, photo and text layers, and the
 * two-finger rotation detector. Each test builds its component directly and drives it through
 * listeners, synthetic MotionEvents or the main looper. Results are read as pixels from a 100 x
 * 100 offscreen draw. Strip taps reuse BackgroundPanelsTest.tap, and timed gestures idle
 * Robolectric's main looper so delayed callbacks fire.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import research.visulizations.collagemakerphotoeditor.data.extra.FramesViewProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void templateStripReportsTheChosenLayoutWithItsThumbnail() {
        TemplateSelectorView strip = new TemplateSelectorView(context, null);
        TemplateManager manager = new TemplateManager(context, 4);
        strip.setManager(manager);
        List<Object[]> chosen = new ArrayList<>();
        // The listener gets the thumbnail, the item and the position; only the first two are kept.
        strip.setOnTemplateChangedListener((bitmap, item, position) -> chosen.add(new Object[]{bitmap, item}));

        // Position 1 must report the manager's template 1 together with its thumbnail.
        BackgroundPanelsTest.tap(strip, R.id.templateList, 1);

        assertSame(manager.getTemplate(1), chosen.get(0)[1]);
        Bitmap thumb = (Bitmap) chosen.get(0)[0];
        // four rows: the first cell is grey, the spacing between cells is white
        assertEquals(Color.GRAY, thumb.getPixel(50, 12));
        assertEquals(Color.WHITE, thumb.getPixel(50, 25));
    }

    @Test
    public void borderChosenInTheStripIsDrawnOverTheCollageAndCleared() {
        TemplateFrameView strip = new TemplateFrameView(context, null);
        List<ImageSourceItem> chosen = new ArrayList<>();
        strip.setOnTemplateFrameSeletorListener((item, position) -> chosen.add(item));
        BackgroundPanelsTest.tap(strip, R.id.frameList, 0);

        FramesViewProcess overlay = new FramesViewProcess(context, null);
        // Sized by hand to match the 100 x 100 draw bitmap.
        overlay.frameWidth = 100;
        overlay.frameHeight = 100;
        overlay.setResource((BorderItem) chosen.get(0));
        Bitmap drawn = draw(overlay);
        // The pixel one in from the left edge carries the border colour, while the centre stays
        // transparent.
        assertEquals(Color.rgb(204, 61, 61), drawn.getPixel(1, 50));
        assertEquals(0, drawn.getPixel(50, 50));

        // With width 0 and no resource, the cleared overlay leaves the edge transparent.
        overlay.frameWidth = 0;
        overlay.setResource(null);
        assertNull(overlay.getCurrentRes());
        assertEquals(0, draw(overlay).getPixel(1, 50));
    }

    @Test
    public void aReusedThumbnailRowShowsALockedItemsLabelAndCircleThumbnailsKeepThePhoto() {
        BackgroundItem locked = new BackgroundItem();
        locked.setLocked(true);
        // Item 0 is unlocked and item 1 locked, so reusing row 0 for position 1 checks that a
        // recycled view has its label switched to visible.
        ImageListAdapter adapter = new ImageListAdapter(context, new ImageSourceItem[]{new BackgroundItem(), locked});
        FrameLayout list = new FrameLayout(context);
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, adapter.getView(1, row, list).findViewById(R.id.textView1).getVisibility());

        Bitmap photo = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The centre (45, 45) of a 90 x 90 photo must stay red after the circle crop.
        assertEquals(Color.RED, adapter.toCircleBitmap(photo).getPixel(45, 45));
    }

    @Test
    public void photoCellDrawsThePhotoInsideItsOutlineWithRoundedCorners() {
        CollageImageView cell = new CollageImageView(context);
        cell.layout(0, 0, 100, 100);
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        cell.setPicture(red, true, null, 2.5f);
        Path leftHalf = new Path();
        leftHalf.addRect(0, 0, 50, 100, Path.Direction.CW);
        // The path keeps the photo to the left 50 px: (25, 50) is inside it and (75, 50) outside.
        cell.setPath(leftHalf);
        // With radius 30 the corner pixel (1, 1) is cut away; turning corners off brings red back
        // there.
        cell.applyCornerRadius(30);

        Bitmap shown = draw(cell);
        assertEquals(Color.RED, shown.getPixel(25, 50));
        assertEquals(0, shown.getPixel(75, 50));
        assertEquals(0, shown.getPixel(1, 1));

        cell.setIsCanCorner(false);
        assertEquals(Color.RED, draw(cell).getPixel(1, 1));
    }

    @Test
    public void tapSelectsTheCellAgainTapsItAndLongPressNeedsEnabling() {
        CollageImageView cell = new CollageImageView(context);
        cell.layout(0, 0, 100, 100);
        cell.setIndex(3);
        List<String> events = new ArrayList<>();
        cell.frameEventCallback = new CollageImageView.FrameEventCallback() {
            @Override
            public void onFrameSelect(int index) {
                events.add("select " + index);
                // Selecting turns on the outline and long clicks, which the later gestures depend
                // on.
                cell.setDrowRectangle(true);
                cell.setlongclickEnable(true);
            }

            @Override
            public void onFrameTap(int index) {
                events.add("tap " + index);
            }
        };
        cell.setCustomeLongClickListener(index -> events.add("long " + index));

        // Long presses run 100 ms past the long-press timeout. For these five gestures the
        // expected list holds one select, one tap and one long press, in that order.
        press(cell, ViewConfiguration.getLongPressTimeout() + 100);
        tap(cell);
        tap(cell);
        press(cell, ViewConfiguration.getLongPressTimeout() + 100);
        // Long click is switched off again before the last press.
        cell.setIsLongclick(false);
        press(cell, ViewConfiguration.getLongPressTimeout() + 100);

        assertEquals(List.of("select 3", "tap 3", "long 3"), events);
    }

    @Test
    public void aFramedPhotoFrameDrawsNothingUntilItHasAPhoto() {
        // No source bitmap is set, so the centre stays transparent.
        BitmapFrame frame = new BitmapFrame(true, 0);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(shown));
        assertEquals(0, shown.getPixel(50, 50));
    }

    @Test
    public void aShadowedPhotoShowsItsNewPicture() {
        BitmapFrame frame = new BitmapFrame(true, 0);
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        frame.setSourceBitmap(red);
        frame.setUseBlurShadow(true);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Drawing once with red before swapping in blue makes the second draw show whether the
        // frame picks up the new picture.
        frame.draw(new Canvas(shown));

        Bitmap blue = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        frame.setSourceBitmap(blue);
        frame.draw(new Canvas(shown));
        // the photo lies 10 px in from the shadow's corner
        assertEquals(Color.BLUE, shown.getPixel(30, 30));
    }

    @Test
    public void aTextLayerIsDrawnAtItsSourceSizeOnEveryDraw() {
        TextBitmapLayer layer = new TextBitmapLayer(new TextDrawer(context, "a"), 255);
        layer.setSourceBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // what render() makes of the text: twice the source's size
        layer.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        layer.bitmap.eraseColor(Color.RED);
        // A first draw on a scratch canvas, so the assertions check the second draw and not only
        // the first.
        layer.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

        Bitmap shown = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(shown));
        // Red up to x = 95 but not at 105: the 200 x 100 bitmap is drawn at the source's 100 x 50
        // size.
        assertEquals(Color.RED, shown.getPixel(95, 45));
        assertEquals(0, shown.getPixel(105, 45));
    }

    @Test
    public void aTwoFingerTurnIsMeasuredBetweenOneBeginAndOneEnd() {
        List<String> events = new ArrayList<>();
        RotationGestureDetector detector = new RotationGestureDetector(context, new RotationGestureDetector.RotationListener() {
            public boolean onRotationBegin(RotationGestureDetector d) {
                return events.add("begin");
            }

            public boolean onRotationChange(RotationGestureDetector d) {
                return events.add("turn " + Math.round(d.getRotationDegrees()));
            }

            public void onRotationEnd(RotationGestureDetector d) {
                events.add("end");
            }
        });
        // Pointer index 1 shifted into the action's pointer-index bits, marking the second finger
        // as the one going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // the second finger lands on the screen's right edge, then moves in
        detector.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | second, 315));
        // The second finger moves from (315, 100) to (200, 100), still level with the first at
        // (100, 100), then to (100, 200), straight below it: a 90 degree turn.
        detector.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        detector.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 200));
        detector.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | second, 100, 200));

        // One begin, one change and one end for the whole gesture.
        assertEquals(List.of("begin", "turn 90", "end"), events);
    }

    /** The first finger rests on (100, 100). */
    private static MotionEvent twoFingers(int action, float... second) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids 0 and 1; the first finger keeps the default id 0.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Both fingers start at y = 100, and the first stays at (100, 100).
        coords[0].x = coords[0].y = coords[1].y = 100;
        coords[1].x = second[0];
        // A second value moves the second finger off y = 100.
        if (second.length > 1) {
            coords[1].y = second[1];
        }
        coords[0].pressure = coords[1].pressure = 1;
        // Down and event time 0, two pointers, no meta or button state, precision 1, and zero
        // device, edge, source and flag values.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Draws into a fresh, transparent 100 x 100 bitmap, so untouched pixels read 0.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tap(View view) {
        // A 10 ms press, then an extra wait past the double-tap timeout, so the next tap starts a
        // new gesture.
        press(view, 10);
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void press(View view, long millis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Idling the main looper moves the clock on by millis while the finger is down, letting
        // delayed callbacks such as a long-press check run.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time, so it closes the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 50, 50, 0));
        // Waits past the double-tap timeout so delayed work from this press runs before the next
        // gesture.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
