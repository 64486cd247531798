/*
 * Drives a StickerCanvasView on a 900 x 900 layout the way an editor would. setUp wires a callback
 * that records the touched sticker and removes the current one on onEditStickerBitmap. Helpers
 * place stickers with the same scale-and-translate matrices, and send synthetic touch events
 * through dispatchTouchEvent on a shared clock. Assertions read each sticker's host transform, the
 * sticker count, or pixels drawn into an offscreen bitmap, so positions are checked in canvas
 * coordinates.
 */
package research.visulizations.collagemakerphotoeditor.data.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackgroundItem;
import unnamed.BitmapFrame;
import unnamed.ImageSourceItem;
import unnamed.MatrixSprite;
import unnamed.StickerCallBack;
import unnamed.StickerChooserView;

/**
 * The sticker canvas driven the way the editors drive it: TemplateView's setup, its addSticker
 * placement and its callback, which takes the touched sticker off on a double tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {
    private Activity activity;
    private StickerCanvasView canvas;
    /**
     * Last sticker the callback reported as selected or background-clicked. onButtonCancel clears
     * it, and an edit request removes a sticker only while it is set.
     */
    private BitmapFrame touched;
    /**
     * Event clock in milliseconds, shared by every synthetic event. Each event moves it on by 50,
     * so gesture timing follows call order.
     */
    private long time = 1000;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new StickerCanvasView(activity, null);
        // Same order as the setup this copies: init, enable stickers, then set the callback.
        canvas.initCanvas();
        canvas.enableStickers();
        canvas.setStickerCallBack(new StickerCallBack() {
            public void onButtonDown() {
            }

            public void onButtonCancel() {
                touched = null;
            }

            // With touched null, an edit request leaves every sticker in place.
            public void onEditStickerBitmap() {
                if (touched != null) {
                    canvas.removeCurrentSticker();
                }
            }

            public void onStickerBackgroundColourClick(BitmapFrame frame) {
                touched = frame;
            }

            public void onStickerSelected(BitmapFrame frame) {
                touched = frame;
            }
        });
        // The exact 900 px measure and layout give getWidth and getHeight real values. Before
        // layout they are 0, and addSticker would compute a zero scale.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 900, 900);
    }

    /** TemplateView.addSticker: a third of the canvas wide, its corner at a third of the canvas. */
    private MatrixSprite addSticker(Bitmap bitmap) {
        BitmapFrame frame = new BitmapFrame(720);
        frame.setSourceBitmap(bitmap);
        // Scale that makes the frame a third of the canvas wide, 900 / 3 = 300 px. For a 300 px
        // frame the scale is 1 and the sticker covers 300..600 on both axes, centred on (450,
        // 450), which the touch tests rely on.
        float scale = canvas.getWidth() / 3.0f / frame.getWidth();
        Matrix translateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        // Moves the sticker's top-left corner to (300, 300), a third of the way in.
        translateMatrix.postTranslate(canvas.getWidth() / 3.0f, canvas.getHeight() / 3.0f);
        // The first matrix is identity; placement comes only from the translate and scale
        // matrices.
        canvas.addSticker(frame, new Matrix(), translateMatrix, scaleMatrix);
        canvas.refreshStickers();
        // The sticker just added is read from the end of the list.
        return canvas.getStickers().get(canvas.getStickers().size() - 1);
    }

    private MatrixSprite addRedSticker() {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return addSticker(bitmap);
    }

    private void touch(int action, float x, float y) {
        // obtain draws from a pool, so the event is recycled once dispatched, and the clock then
        // moves on 50 ms.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        event.recycle();
        time += 50;
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        // A one-second jump sets each drag apart from the gesture before it. Two taps in a row
        // stay 100 ms apart, which is what lets the double-tap test read them as one double tap.
        time += 1000;
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Maps a sticker-local point through the host transform into canvas coordinates, so (0, 0)
     * gives the sticker's top-left corner.
     */
    private static float[] mapped(MatrixSprite sticker, float x, float y) {
        float[] point = {x, y};
        sticker.getHost().transform.mapPoints(point);
        return point;
    }

    @Test
    public void aStickerChosenInTheChooserIsPlacedOnTheCanvasUpToTheCap() throws Exception {
        StickerChooserView chooser = new StickerChooserView(activity, null);
        // What the editors' sticker listeners do with the chosen item.
        chooser.setOnStickerChooseListener(new StickerChooserView.StickerChooseListener() {
            public void onStickerChosen(ImageSourceItem item) {
                ((BackgroundItem) item).load(activity, new BackgroundItem.LoadCallback() {
                    public void onLoaded(Bitmap bitmap) {
                        if (canvas.getStickersCount() < 8) {
                            addSticker(bitmap);
                        }
                    }

                    public void onFailure() {
                        fail("the sticker did not load");
                    }
                });
            }

            public void onClose() {
            }
        });
        // Switches the chooser to its second sticker set. Cell 3 of its grid is expected to hold
        // the love4 asset checked below.
        chooser.findViewById(R.id.img_sticker_2).performClick();
        // getView builds the cell directly, so its icon is checked without laying out the grid.
        View cell = chooser.stickerAdapter.getView(3, null, chooser.gridView);
        assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.img_icon)).getDrawable()).getBitmap());

        // The count is asserted right after, so the load callback must have run by the time
        // performItemClick returns.
        chooser.gridView.performItemClick(cell, 3, 3);

        assertEquals(1, canvas.getStickersCount());
        Bitmap shown = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        try (InputStream in = activity.getAssets().open("sticker/love/love4.png")) {
            // Compares the canvas centre (450, 450), the middle of a sticker placed a third in and
            // a third wide, with the asset's pixel at (64, 64).
            assertEquals(BitmapFactory.decodeStream(in).getPixel(64, 64), shown.getPixel(450, 450));
        }
        // Eight more clicks make nine attempts in total; the listener's check against 8 stops
        // adding at eight.
        for (int i = 0; i < 8; i++) {
            chooser.gridView.performItemClick(cell, 3, 3);
        }
        assertEquals(8, canvas.getStickersCount());
    }

    @Test
    public void theLayersBackgroundLiesUnderTheStickers() {
        Bitmap blue = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        canvas.stickerLayer.background = new BitmapDrawable(activity.getResources(), blue);
        // Without bounds the drawable would not cover the 900 x 900 area.
        canvas.stickerLayer.background.setBounds(0, 0, 900, 900);
        addRedSticker();

        Bitmap shown = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        // (450, 450) lies inside the sticker's 300..600 square, while (50, 50) lies outside it and
        // shows the blue background.
        assertEquals(Color.RED, shown.getPixel(450, 450));
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
    }

    @Test
    public void aDragMovesTheSelectedSticker() {
        MatrixSprite sticker = addRedSticker();

        // Down on the sticker's centre, then a move of (+50, +30), takes the top-left corner from
        // (300, 300) to (350, 330).
        drag(450, 450, 500, 480);

        assertSame(sticker, canvas.stickerLayer.touchHandler.getSprite());
        float[] corner = mapped(sticker, 0, 0);
        assertEquals(350, corner[0], 0.01);
        assertEquals(330, corner[1], 0.01);
    }

    @Test
    public void theCornerHandlesScaleAndRotateTheSticker() {
        MatrixSprite sticker = addRedSticker();
        // Selects the sticker before the handle drags.
        tap(450, 450);

        // The scale handle on the bottom-right corner, dragged twice as far from the centre.
        drag(600, 600, 750, 750);
        // The corner's distance from the centre (450, 450) doubles from 150 to 300, so the
        // top-left corner moves to 450 - 300 = 150.
        float[] corner = mapped(sticker, 0, 0);
        assertEquals(150, corner[0], 0.01);
        assertEquals(150, corner[1], 0.01);

        // The rotate handle, now on (750, 150), turned a quarter round the centre.
        drag(750, 150, 750, 750);
        // A quarter turn clockwise on screen about (450, 450) turns the corner's offset (-300,
        // -300) into (300, -300), putting it at (750, 150).
        corner = mapped(sticker, 0, 0);
        assertEquals(750, corner[0], 0.01);
        assertEquals(150, corner[1], 0.01);
    }

    @Test
    public void aTapOnEmptySpaceDeselectsTheSticker() {
        addRedSticker();
        tap(450, 450);
        assertNotNull(touched);

        // Tap outside the 300..600 square; onButtonCancel is expected to clear touched and the
        // handler to drop its sprite.
        tap(50, 50);

        assertNull(canvas.stickerLayer.touchHandler.getSprite());
        assertNull(touched);
    }

    @Test
    public void aDoubleTapTakesTheStickerOff() {
        // Two stickers stacked on the same spot, so the count shows whether exactly one was
        // removed.
        addRedSticker();
        addRedSticker();

        // Two taps 100 ms apart on the shared centre; the callback removes the current sticker
        // once, leaving one.
        tap(450, 450);
        tap(450, 450);

        assertEquals(1, canvas.getStickersCount());
    }
}
