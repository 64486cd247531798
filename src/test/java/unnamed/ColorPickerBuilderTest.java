/*
 * Builds the colour picker dialog through ColorPickerBuilder inside a Robolectric activity, drives
 * its wheel, sliders and hex field with synthetic taps or text, then presses the positive button
 * and checks the colour the positive listener stored in chosen. Each test that touches or confirms
 * must call show first, because show is what sets dialog. Both show and confirm idle the main
 * looper afterwards so that work posted by showing or clicking has run before anything is
 * asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerBuilderTest {
    /**
     * Written only by the positive listener set in show; as an Integer it stays null if that
     * listener never runs, instead of looking like the colour 0.
     */
    private Integer chosen;
    /**
     * Set by show and read by confirm to find the positive button.
     */
    private AlertDialog dialog;

    /** The picker dialog as the editors build it, shown. */
    private ColorPickerBuilder show(int initialColor) {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorPickerBuilder builder = ColorPickerBuilder.newBuilder(activity);
        builder.setTitle("Choose color");
        builder.setInitialColor(initialColor);
        builder.setRenderer(ColorPickerView.ShapeType.FLOWER);
        builder.setDensity(12);
        builder.setPositiveButton("ok", (d, color, all) -> chosen = color);
        builder.setNegativeButton("cancel", null);
        builder.setShowHexEdit(true);
        builder.setEditTextColor(Color.BLUE);
        dialog = builder.create();
        dialog.show();
        // Runs the tasks that showing queued on the main looper, so the views are laid out before
        // the tests read their sizes, offsets and positions.
        shadowOf(Looper.getMainLooper()).idle();
        return builder;
    }

    /**
     * A tap with no movement: down and up at the same point and time, in the view's own
     * coordinates.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * performClick calls the positive listener from show, which stores the colour in chosen; the
     * idle runs anything the click posted.
     */
    private void confirm() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDotPickedOnTheWheelIsTheColourConfirmed() {
        ColorPickerBuilder builder = show(Color.RED);
        ColorPickerView picker = builder.picker;
        List<HsvColorPoint> dots = picker.renderer.getListeners();
        // With the FLOWER renderer at density 12, the wheel must expose more than a hundred dots
        // to pick from.
        assertTrue(dots.size() > 100);
        HsvColorPoint dot = dots.get(dots.size() - 1);

        // A dot's x and y are relative to the wheel, so the wheel's left and top offsets turn them
        // into picker coordinates.
        touch(picker, picker.wheelLeft + dot.x, picker.wheelTop + dot.y);
        // The hex field already shows the tapped dot's colour before anything is confirmed.
        assertEquals(ColorUtils.toHexString(dot.color, true), builder.hexEdit.getText().toString());
        confirm();

        assertEquals(Integer.valueOf(dot.color), chosen);
    }

    @Test
    public void theLightnessAndAlphaSlidersChangeTheColour() {
        ColorPickerBuilder builder = show(Color.RED);
        LightnessSlider lightness = builder.lightnessSlider;
        // handleOffset is the inset before the track bitmap, so handleOffset plus half the track's
        // width is its midpoint, which asks for lightness 0.5.
        touch(lightness, lightness.handleOffset + lightness.trackBitmap.getWidth() / 2f, lightness.getHeight() / 2f);
        // x 0 is the far left end of the alpha slider, so alpha drops to 0.
        touch(builder.alphaSlider, 0, builder.alphaSlider.getHeight() / 2f);
        confirm();

        // Red has hue 0 and saturation 1; after both sliders it must come back with value 0.5 and
        // alpha 0.
        assertEquals(Color.HSVToColor(0, new float[]{0f, 1f, 0.5f}), (int) chosen);
    }

    @Test
    public void theHexFieldSetsTheColour() {
        ColorPickerBuilder builder = show(Color.RED);
        assertEquals(View.VISIBLE, builder.hexEdit.getVisibility());

        // Setting the text with no other step is enough to change the colour that confirm reports.
        builder.hexEdit.setText("#803366CC");
        confirm();

        // The colour reads in the same AARRGGBB digit order as the text typed into the hex field.
        assertEquals(Integer.valueOf(0x803366CC), chosen);
    }

    @Test
    public void aDialogWithNoInitialColourOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No setters are called at all, so every builder default has to be enough for create and
        // show.
        AlertDialog plain = ColorPickerBuilder.newBuilder(activity).create();
        plain.show();
        assertTrue(plain.isShowing());
    }

    @Test
    public void aResizedSliderRebuildsItsTrackAtTheNewWidth() {
        LightnessSlider lightness = show(Color.RED).lightnessSlider;
        // Halving the width through layout must make the slider rebuild its track; a 200 px slider
        // with a 10 px handleOffset, for example, needs a 180 px track.
        lightness.layout(0, 0, lightness.getWidth() / 2, lightness.getHeight());
        assertEquals(lightness.getWidth() - 2 * lightness.handleOffset, lightness.trackBitmap.getWidth());
    }
}
