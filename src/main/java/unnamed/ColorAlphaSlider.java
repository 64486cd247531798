/*
 * Slider that picks the alpha of one color. Its value is the color's alpha as a fraction. The
 * track shows that color fading from clear to opaque over a checkerboard, and the handle previews
 * the current alpha. Each new fraction is forwarded to the attached ColorPickerView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class ColorAlphaSlider extends SliderView {
    public Paint checkerPaint;
    public int color;
    public Paint colorPaint;
    public ColorPickerView colorPicker;
    public Paint thumbOutlinePaint;
    public Paint thumbPaint;

    public ColorAlphaSlider(Context context) {
        super(context);
        this.checkerPaint = Checkerboard.newPaintBuilder().getPaint();
        this.colorPaint = Checkerboard.newPaintBuilder().getPaint();
        this.thumbPaint = Checkerboard.newPaintBuilder().getPaint();
        Checkerboard.PaintBuilder builder = Checkerboard.newPaintBuilder();
        builder.setColor(Color.WHITE);
        // CLEAR makes this paint erase the pixels it covers, so the outline circle punches a
        // transparent hole in the buffer around the handle.
        builder.setXfermode(PorterDuff.Mode.CLEAR);
        this.thumbOutlinePaint = builder.getPaint();
    }

    @Override
    public void initBitmaps() {
        super.initBitmaps();
        // This runs after SliderView has created the bitmaps, so barHeight already holds its
        // resource value when the shader is built.
        this.checkerPaint.setShader(Checkerboard.createCheckerShader(this.barHeight / 2));
    }

    public void setColor(int color) {
        this.color = color;
        this.value = ColorUtils.getAlphaFraction(color);
        // Before the view has a size there is no track bitmap, and building one would fail, so the
        // redraw waits for onSizeChanged.
        if (this.trackBitmap != null) {
            updateDimensions();
            invalidate();
        }
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    public void drawTrack(Canvas c) {
        int width = c.getWidth();
        float height = (float) c.getHeight();
        c.drawRect(0.0f, 0.0f, (float) width, height, this.checkerPaint);
        // Strip width is width / 256, but at least 2 px, so there are about 256 strips at most; a
        // width of 1024 gives 4 px strips.
        int xi = Math.max(2, width / 256);
        int x = 0;
        while (x <= width) {
            float f = (float) x;
            this.colorPaint.setColor(this.color);
            // Alpha grows linearly with the strip's left edge: for width 1024, x = 512 gives
            // round(512 / 1023 * 255) = 128.
            this.colorPaint.setAlpha(Math.round((f / ((float) (width - 1))) * 255.0f));
            x += xi;
            c.drawRect(f, 0.0f, (float) x, height, this.colorPaint);
        }
    }

    @Override
    public void drawHandle(Canvas c, float x, float y) {
        this.thumbPaint.setColor(this.color);
        this.thumbPaint.setAlpha(Math.round(this.value * 255.0f));
        c.drawCircle(x, y, this.handleRadius, this.thumbOutlinePaint);
        // Only a translucent thumb needs the checkerboard behind it; at value 1 the thumb alpha is
        // 255, so the thumb covers it fully.
        if (this.value < 1.0f) {
            c.drawCircle(x, y, this.handleRadius * 0.75f, this.checkerPaint);
        }
        c.drawCircle(x, y, this.handleRadius * 0.75f, this.thumbPaint);
    }

    @Override
    public void onValueChanged(float value) {
        if (this.colorPicker != null) {
            this.colorPicker.setAlphaValue(value);
        }
    }
}
