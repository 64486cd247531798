package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * One photo cell of the collage canvas. The photo fills the cell's outline (path), cut by the mask
 * if there is one, with rounded corners where the shape allows them, an optional drop shadow inside
 * the cell, a tilt, and a highlight rectangle while selected. The photo can be panned and pinched
 * up to its zoom limit. A tap selects the cell, a tap on the selected cell taps it again, and a
 * long press on the selected cell is reported while long clicks are enabled.
 */
public class CollageImageView extends ImageView {

    public interface FrameEventCallback {
        void onFrameSelect(int index);

        void onFrameTap(int index);
    }

    public interface CustomLongClickListener {
        void onFrameLongClick(int index);
    }

    public FrameEventCallback frameEventCallback;
    public CustomLongClickListener longClickListener;
    public int index;
    public boolean fitToScreen = true;
    public boolean isLongclick = true;
    public boolean longclickEnable = false;
    public Bitmap bitmap;
    public Bitmap mask;
    public Path path;
    public boolean canCorner = true;
    public int radius;
    public boolean showFrame;
    public int rotationDegree;
    public boolean usingShadow;
    public int changePadding;
    public boolean drowRectangle;
    public float maxZoom = 4;
    /** The user's pan and zoom, applied after the photo is fitted to the cell. */
    public final Matrix userMatrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestures;
    public final ScaleGestureDetector scaleGestures;

    public CollageImageView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        linePaint.setStyle(Paint.Style.STROKE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (frameEventCallback != null) {
                    if (drowRectangle && longclickEnable) {
                        frameEventCallback.onFrameTap(index);
                    } else {
                        frameEventCallback.onFrameSelect(index);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (isLongclick && longclickEnable && longClickListener != null) {
                    longClickListener.onFrameLongClick(index);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                userMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                userMatrix.getValues(values);
                float scale = Math.max(1f, Math.min(maxZoom, values[Matrix.MSCALE_X] * detector.getScaleFactor()));
                float factor = scale / values[Matrix.MSCALE_X];
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
    }

    public void setCustomeLongClickListener(CustomLongClickListener listener) {
        longClickListener = listener;
    }

    /** False when a long press can never start a swap, as with a single photo. */
    public void setIsLongclick(boolean isLongclick) {
        this.isLongclick = isLongclick;
    }

    public void setlongclickEnable(boolean enable) {
        longclickEnable = enable;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void applyCornerRadius(int radius) {
        setRadius(radius);
        invalidate();
    }

    public void setIsShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    /** The cell outline in this view's pixels; null draws the whole view. */
    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    /** Fits the photo to the cell again, dropping pan and zoom. */
    public void refreshFrame() {
        userMatrix.reset();
        invalidate();
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
        invalidate();
    }

    public void setIsUsingShadow(boolean usingShadow) {
        this.usingShadow = usingShadow;
        invalidate();
    }

    public void setChangePadding(int padding) {
        changePadding = padding;
        invalidate();
    }

    public void setDrowRectangle(boolean draw) {
        drowRectangle = draw;
        invalidate();
    }

    public Boolean getDrowRectangle() {
        return drowRectangle;
    }

    /** A new photo, fitted to the cell, zoomable up to maxZoom. */
    public <T> void setPicture(Bitmap bitmap, boolean fit, T unused, float maxZoom) {
        this.bitmap = bitmap;
        this.maxZoom = maxZoom;
        fitToScreen = fit;
        refreshFrame();
    }

    /** Shows another bitmap in place of the photo, keeping pan and zoom. */
    public void setPictureBitmap(Bitmap bitmap, boolean fit) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Drops the shown bitmap, keeping pan and zoom for the next one. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        setPictureBitmap(bitmap, false);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setPictureBitmap(bitmap, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        canvas.save();
        canvas.rotate(rotationDegree, w / 2f, h / 2f);
        Path outline = new Path();
        if (path != null) {
            outline.set(path);
        } else {
            outline.addRect(0, 0, w, h, Path.Direction.CW);
        }
        int pad = usingShadow ? changePadding : 0;
        if (pad > 0) {
            Matrix inset = new Matrix();
            inset.setScale((w - 2f * pad) / w, (h - 2f * pad) / h, w / 2f, h / 2f);
            outline.transform(inset);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            int layer = mask != null ? canvas.saveLayer(0, 0, w, h, null) : -1;
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float scale = fitToScreen ? Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight())
                    : Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            matrix.postConcat(userMatrix);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            paint.setPathEffect(canCorner && radius > 0 ? new CornerPathEffect(radius) : null);
            paint.setShadowLayer(pad, 0, 0, pad > 0 ? 0x99000000 : 0);
            canvas.drawPath(outline, paint);
            if (mask != null) {
                Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), maskPaint);
                canvas.restoreToCount(layer);
            }
        }
        if (showFrame) {
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeWidth(2);
            canvas.drawPath(outline, linePaint);
        }
        canvas.restore();
        if (drowRectangle) {
            linePaint.setColor(0xFFE91E63);
            linePaint.setStrokeWidth(4);
            canvas.drawRect(new RectF(2, 2, w - 2, h - 2), linePaint);
        }
    }
}
