/*
 * Base for a horizontal slider whose value runs from 0 to 1. A size change calls updateDimensions,
 * which loads the handle radius and bar height from resources, rebuilds the bitmaps through
 * initBitmaps when needed and has the subclass paint its track once into trackBitmap. Each onDraw
 * composes track and handle in an off-screen buffer and then copies it to the screen. Touch down
 * and move set the value from x and call onValueChanged; lifting the finger also notifies
 * valueListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.DimenRes;
import android.view.MotionEvent;
import android.view.View;

import com.Royale.blazing.RPE.R;

public abstract class SliderView extends View {
    public Bitmap buffer;
    public Canvas bufferCanvas;
    /**
     * Left inset of the track, set equal to handleRadius by updateDimensions, so the handle centre
     * can reach both ends without leaving the view.
     */
    public int handleOffset;
    /**
     * These are defaults until updateDimensions replaces both with dimension resources.
     */
    public int handleRadius = 20;
    public int barHeight = 5;
    public float value = 1.0f;
    public ValueListener valueListener;
    public Bitmap trackBitmap;
    public Canvas trackCanvas;

    public abstract void drawHandle(Canvas canvas, float f, float f2);

    public abstract void drawTrack(Canvas canvas);

    public abstract void onValueChanged(float f);

    public SliderView(Context context) {
        super(context);
    }

    public void updateDimensions() {
        this.handleRadius = dimenToPixels(R.dimen.default_slider_handler_radius);
        this.barHeight = dimenToPixels(R.dimen.default_slider_bar_height);
        this.handleOffset = this.handleRadius;
        // The bitmaps are created at the first size and again when the size changes. Otherwise the
        // track is only redrawn.
        if (this.trackBitmap == null || this.buffer.getWidth() != getWidth() || this.buffer.getHeight() != getHeight()) {
            initBitmaps();
        }
        drawTrack(this.trackCanvas);
        invalidate();
    }

    public void initBitmaps() {
        int w = getWidth();
        int h = getHeight();
        // The track is narrower than the view by one offset on each side, so a 300 px view with
        // offset 20 gets a 260 px track. The width must stay above twice the offset and barHeight
        // above 0, or createBitmap throws.
        this.trackBitmap = Bitmap.createBitmap(w - (this.handleOffset * 2), this.barHeight, Bitmap.Config.ARGB_8888);
        this.trackCanvas = new Canvas(this.trackBitmap);
        // The buffer is recreated only when the view size has changed, and the old one is recycled
        // first.
        if (this.buffer == null || this.buffer.getWidth() != w || this.buffer.getHeight() != h) {
            if (this.buffer != null) {
                this.buffer.recycle();
            }
            this.buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.bufferCanvas = new Canvas(this.buffer);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until initBitmaps has run.
        if (this.trackBitmap != null && this.bufferCanvas != null) {
            this.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.bufferCanvas.drawBitmap(this.trackBitmap, this.handleOffset, (getHeight() - this.trackBitmap.getHeight()) / 2, null);
            int drawableWidth = getWidth() - (this.handleRadius * 2);
            // Handle centre x = handleRadius + value * (width - 2 * handleRadius); width 300,
            // radius 20 and value 0.5 give 150.
            drawHandle(this.bufferCanvas, this.handleRadius + (this.value * drawableWidth), getHeight() / 2.0f);
            canvas.drawBitmap(this.buffer, 0.0f, 0.0f, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // In UNSPECIFIED mode the raw spec is passed through unchanged
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // UNSPECIFIED has zero mode bits, so the raw spec equals the offered size.
            width = widthMeasureSpec;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST and EXACTLY both take the full offered size, because the view has no smaller
            // size of its own.
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = 0;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = heightMeasureSpec;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = 0;
        }
        // This replaces whatever super.onMeasure recorded.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDimensions();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            // Only ACTION_UP notifies valueListener, so it hears the final value once per gesture,
            // while onValueChanged also runs on every move.
            onValueChanged(this.value);
            if (this.valueListener != null) {
                this.valueListener.onValueChanged(this.value);
            }
            invalidate();
            return true;
        } else if (this.trackBitmap == null) {
            return true;
        } else {
            // Maps x onto the track and clamps the result to 0..1: with offset 20 and a 260 px
            // track, x = 150 gives 0.5 and x = 10 gives 0.
            this.value = (event.getX() - this.handleOffset) / ((float) this.trackBitmap.getWidth());
            this.value = Math.max(0.0f, Math.min(this.value, 1.0f));
            onValueChanged(this.value);
            invalidate();
            return true;
        }
    }

    public int dimenToPixels(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public void setOnValueChangedListener(ValueListener changedListener) {
        this.valueListener = changedListener;
    }
}
