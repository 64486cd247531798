/*
 * Renders a colour wheel into a cached bitmap through a pluggable ColorRenderer and keeps the
 * selected colour as HSV plus a separate alpha. setColor, setLightness, setAlphaValue and touches
 * all end in colorChanged. colorChanged pushes the colour to the palette slot, the hex field, the
 * preview swatch and the listeners. The wheel image depends only on lightness, alpha, density and
 * size, so hue or saturation changes only move the marker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour wheel of the picker dialog. A touch takes the hue and saturation of the nearest dot;
 * the lightness and alpha sliders and the hex field attached to it set the rest. Every change is
 * shown on all of them and told to the listeners.
 */
public class ColorPickerView extends View {

    public enum ShapeType { FLOWER, CIRCLE }

    public ColorRenderer renderer = WheelFactory.createWheel(ShapeType.FLOWER);
    /**
     * Dots per radius: drawWheel divides half the size into 2 * density - 1 dot widths.
     */
    public int density = 10;
    /** Hue, saturation and lightness (HSV value) of the selected colour. */
    public float[] hsv = {0f, 0f, 1f};
    public float alpha = 1f;
    public int selectedColor = Color.WHITE;
    /**
     * This palette array is shared with the caller. colorChanged writes the selected colour into
     * index colorSelection, so the caller sees edits in place.
     */
    public Integer[] initialColors;
    public int colorSelection;
    /**
     * The cached wheel image and its offset inside the view are set by drawWheel and read by
     * onDraw and onTouchEvent.
     */
    public Bitmap wheel;
    public int wheelLeft;
    public int wheelTop;
    public Paint selectedPaint = Checkerboard.newPaintBuilder().getPaint();
    public Paint markerPaint = Checkerboard.newPaintBuilder().setStyle(Paint.Style.STROKE).setColor(0xFF444444).getPaint();
    public List<PickerColorListener> listeners = new ArrayList<>();
    public OnColorChangedListener changeListener;
    public LightnessSlider lightnessSlider;
    public ColorAlphaSlider alphaSlider;
    public EditText colorEdit;
    public Integer colorEditTextColor;
    /**
     * The watcher is removed and re-added around programmatic text updates in colorChanged.
     */
    public HexColorTextWatcher hexWatcher = new HexColorTextWatcher(this);
    public LinearLayout colorPreview;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, int initialColor) {
        super(context);
        // Before layout the size is 0, so drawWheel returns at once and the wheel is first drawn
        // from onSizeChanged.
        setColor(initialColor, true);
    }

    public void setRenderer(ColorRenderer renderer) {
        this.renderer = renderer;
        drawWheel();
    }

    public void setDensity(int density) {
        this.density = density;
        drawWheel();
    }

    public void addOnColorChangedListener(PickerColorListener listener) {
        this.listeners.add(listener);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.changeListener = listener;
    }

    public void setInitialColors(Integer[] colors, int selection) {
        this.initialColors = colors;
        this.colorSelection = selection;
        // A null slot keeps the current colour. selection must be a valid index, or the array
        // access throws.
        if (colors[selection] != null) {
            setColor(colors[selection], true);
        }
    }

    public void setLightnessSlider(LightnessSlider slider) {
        this.lightnessSlider = slider;
        slider.setColorPicker(this);
    }

    public void setAlphaSlider(ColorAlphaSlider slider) {
        this.alphaSlider = slider;
        slider.setColorPicker(this);
    }

    public void setAlphaSliderVisible(boolean visible) {
        if (this.alphaSlider != null) {
            this.alphaSlider.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setHexValueEnabled(boolean enabled) {
        if (this.colorEdit != null) {
            this.colorEdit.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    public void setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        if (this.colorEdit != null) {
            this.colorEdit.setTextColor(color);
        }
    }

    public void setColorEdit(EditText edit) {
        this.colorEdit = edit;
        // Attaching forces the field visible, even after an earlier setHexValueEnabled(false).
        edit.setVisibility(VISIBLE);
        if (this.colorEditTextColor != null) {
            edit.setTextColor(this.colorEditTextColor);
        }
        edit.addTextChangedListener(this.hexWatcher);
    }

    public void setColorPreview(LinearLayout preview, Integer selection) {
        this.colorPreview = preview;
        // This overwrites the index set by setInitialColors; the palette slot and the preview
        // child both use this one index.
        this.colorSelection = selection;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public Integer[] getAllColors() {
        return this.initialColors;
    }

    /** Sets the whole colour; updateText is false when the hex field itself sent it. */
    public void setColor(int color, boolean updateText) {
        // colorToHSV fills hsv in place, replacing hue, saturation and lightness together.
        Color.colorToHSV(color, this.hsv);
        this.alpha = ColorUtils.getAlphaFraction(color);
        this.selectedColor = color;
        if (this.lightnessSlider != null) {
            this.lightnessSlider.setColor(color);
        }
        if (this.alphaSlider != null) {
            this.alphaSlider.setColor(color);
        }
        // When false, colorChanged leaves the field's text as it is, so the field is not rewritten
        // while its own watcher is running.
        colorChanged(updateText);
        drawWheel();
    }

    public void setLightness(float lightness) {
        // Only the alpha slider is updated here, not the lightness slider. drawWheel follows
        // because the wheel is drawn at this lightness.
        this.hsv[2] = lightness;
        this.selectedColor = ColorUtils.applyAlpha(this.alpha, Color.HSVToColor(this.hsv));
        if (this.alphaSlider != null) {
            this.alphaSlider.setColor(this.selectedColor);
        }
        colorChanged(true);
        drawWheel();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        this.selectedColor = ColorUtils.applyAlpha(alpha, Color.HSVToColor(this.hsv));
        colorChanged(true);
        drawWheel();
    }

    public void colorChanged(boolean updateText) {
        // The length check means a colorSelection past the array end skips the write instead of
        // throwing.
        if (this.initialColors != null && this.colorSelection < this.initialColors.length) {
            this.initialColors[this.colorSelection] = this.selectedColor;
        }
        if (updateText && this.colorEdit != null) {
            // The watcher is detached during setText so the programmatic text does not come back
            // through HexColorTextWatcher as a new colour.
            this.colorEdit.removeTextChangedListener(this.hexWatcher);
            // The second argument is true only when an alpha slider is attached.
            this.colorEdit.setText(ColorUtils.toHexString(this.selectedColor, this.alphaSlider != null));
            this.colorEdit.addTextChangedListener(this.hexWatcher);
        }
        if (this.colorPreview != null && this.colorSelection < this.colorPreview.getChildCount()) {
            ImageView swatch = this.colorPreview.getChildAt(this.colorSelection).findViewById(R.id.image_preview);
            swatch.setImageDrawable(new ColorDrawable(this.selectedColor));
        }
        for (PickerColorListener listener : this.listeners) {
            listener.onColorChanged(this.selectedColor);
        }
        if (this.changeListener != null) {
            this.changeListener.onColorChanged(this.selectedColor);
        }
    }

    /** Renders the wheel at the current lightness and alpha; the renderer keeps the dots' places. */
    public void drawWheel() {
        // The wheel is square, sized to the smaller side; before layout the size is 0 and nothing
        // is drawn.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        if (this.wheel == null || this.wheel.getWidth() != size) {
            this.wheel = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        this.wheel.eraseColor(Color.TRANSPARENT);
        // This centres the square: a 500 x 400 view gives size 400, wheelLeft 50 and wheelTop 0.
        this.wheelLeft = (getWidth() - size) / 2;
        this.wheelTop = (getHeight() - size) / 2;
        RenderState state = new RenderState();
        state.canvas = new Canvas(this.wheel);
        state.density = this.density;
        // With size 400 and density 10, pointRadius = 200 / 19 ≈ 10.53 and maxRadius ≈ 189.47, so
        // the outer dots stay inside; gap ≈ 1.32.
        state.pointRadius = size / 2f / (2 * this.density - 1);
        state.maxRadius = size / 2f - state.pointRadius;
        state.gap = state.pointRadius / 8;
        state.alpha = this.alpha;
        state.brightness = this.hsv[2];
        this.renderer.setParams(state);
        this.renderer.draw();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is square when the height is unconstrained, otherwise no taller than the width.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawWheel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.wheel == null) {
            return;
        }
        canvas.drawBitmap(this.wheel, this.wheelLeft, this.wheelTop, null);
        RenderState state = this.renderer.getParams();
        // The marker sits at polar position (hue angle, saturation × maxRadius) from the centre.
        // Hue 90 with saturation 0.5 puts it half a radius below the centre, since y grows
        // downward.
        double angle = Math.toRadians(this.hsv[0]);
        float cx = this.wheelLeft + this.wheel.getWidth() / 2f + (float) (this.hsv[1] * state.maxRadius * Math.cos(angle));
        float cy = this.wheelTop + this.wheel.getHeight() / 2f + (float) (this.hsv[1] * state.maxRadius * Math.sin(angle));
        this.selectedPaint.setColor(this.selectedColor);
        this.markerPaint.setStrokeWidth(state.pointRadius / 4);
        canvas.drawCircle(cx, cy, state.pointRadius, this.selectedPaint);
        canvas.drawCircle(cx, cy, state.pointRadius, this.markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Up and cancel events are consumed but change nothing; returning true keeps the gesture
        // coming here.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Shifts the touch by the wheel's offset into bitmap coordinates.
        float x = event.getX() - this.wheelLeft;
        float y = event.getY() - this.wheelTop;
        HsvColorPoint nearest = null;
        // A linear scan finds the dot with the least squared distance. An empty list leaves
        // nearest null, and the touch is ignored.
        for (HsvColorPoint point : this.renderer.getListeners()) {
            if (nearest == null || point.distanceSquared(x, y) < nearest.distanceSquared(x, y)) {
                nearest = point;
            }
        }
        if (nearest != null) {
            // Only hue and saturation are taken from the dot; lightness and alpha keep their
            // values.
            this.hsv[0] = nearest.hsv[0];
            this.hsv[1] = nearest.hsv[1];
            this.selectedColor = ColorUtils.applyAlpha(this.alpha, Color.HSVToColor(this.hsv));
            if (this.lightnessSlider != null) {
                this.lightnessSlider.setColor(this.selectedColor);
            }
            if (this.alphaSlider != null) {
                this.alphaSlider.setColor(this.selectedColor);
            }
            colorChanged(true);
            // invalidate is used instead of drawWheel because the wheel image depends only on
            // lightness and alpha, so only the marker moves.
            invalidate();
        }
        return true;
    }
}
