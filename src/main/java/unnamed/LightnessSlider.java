/*
 * Slider that sets the lightness of a color. drawTrack paints the current color's hue and
 * saturation from dark to bright, and the handle shows the color at the slider's value. Changes go
 * to an attached ColorPickerView through setLightness.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class LightnessSlider extends SliderView {
    public ColorPickerView colorPicker;
    public Paint trackPaint = Checkerboard.newPaintBuilder().getPaint();
    public Paint innerPaint = Checkerboard.newPaintBuilder().getPaint();
    /**
     * CLEAR erases pixels, so the outer circle punches a hole and leaves a ring around the inner
     * fill.
     */
    public Paint outerPaint;

    public int color;

    public LightnessSlider(Context context) {
        super(context);
        Checkerboard.PaintBuilder b = Checkerboard.newPaintBuilder();
        b.setColor(0xffffffff);
        b.setXfermode(PorterDuff.Mode.CLEAR);
        this.outerPaint = b.getPaint();
    }

    @Override
    public void drawTrack(Canvas c) {
        int w = c.getWidth();
        int h = c.getHeight();
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        // The step is at least 2 pixels and about width/256, so the track is drawn in up to about
        // 256 bands. For example, a width of 1024 gives 4 and a width of 300 gives 2.
        int stepSize = Math.max(2, w / 256);
        int i = 0;
        while (i <= w) {
            // Brightness rises from 0 at the left edge to about 1 at the right.
            hsv[2] = ((float) i) / ((float) (w - 1));
            this.trackPaint.setColor(Color.HSVToColor(hsv));
            c.drawRect((float) i, 0.0f, (float) (i + stepSize), (float) h, this.trackPaint);
            i += stepSize;
        }
    }

    public void setColor(int color) {
        this.color = color;
        // The slider value takes the new color's brightness. A redraw happens only once the track
        // bitmap exists.
        this.value = ColorUtils.getBrightness(color);
        if (this.trackBitmap != null) {
            updateDimensions();
            invalidate();
        }
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void onValueChanged(float lightness) {
        if (this.colorPicker != null) {
            this.colorPicker.setLightness(lightness);
        }
    }

    @Override
    public void drawHandle(Canvas c, float cx, float cy) {
        this.innerPaint.setColor(ColorUtils.applyBrightness(this.color, this.value));
        c.drawCircle(cx, cy, this.handleRadius, this.outerPaint);
        // The inner fill has three quarters of the handle radius.
        c.drawCircle(cx, cy, this.handleRadius * 0.75f, this.innerPaint);
    }
}
