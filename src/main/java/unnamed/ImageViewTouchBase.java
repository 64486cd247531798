/*
 * Keeps three matrices: support fits the drawable to the view, user holds the zoom and pan, and
 * display is their product set on the view. Every change to either source matrix ends in
 * applyMatrix, so the shown matrix is rebuilt after a new drawable, a size change, a zoom or a
 * pan.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of ImageViewTouch: an ImageView that shows its drawable fitted into the view (the support
 * matrix) and then zoomed and panned by the user matrix. Zoom stays between minZoom and maxZoom;
 * a duration given to zoomTo or panBy is not animated, the change is made at once.
 */
public class ImageViewTouchBase extends ImageView {
    public final Matrix supportMatrix = new Matrix();
    public final Matrix userMatrix = new Matrix();
    public final Matrix displayMatrix = new Matrix();
    public float minZoomLimit = 0.5f;
    public float maxZoom = 3f;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view only uses the matrix passed to setImageMatrix while the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        initialize();
    }

    public void initialize() {
    }

    public void setDrawable(Drawable drawable) {
        setDrawable(drawable, true, null, minZoomLimit);
    }

    /**
     * With init the user's zoom and pan start again from startingMatrix (or none).
     */
    public void setDrawable(Drawable drawable, boolean init, Matrix startingMatrix, float minZoom) {
        super.setImageDrawable(drawable);
        minZoomLimit = minZoom;
        if (init) {
            userMatrix.reset();
            if (startingMatrix != null) {
                userMatrix.set(startingMatrix);
            }
        }
        fitDrawable();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitDrawable();
    }

    public final void fitDrawable() {
        Drawable drawable = getDrawable();
        supportMatrix.reset();
        // With no drawable, a zero-width view or no intrinsic width, support stays identity, so
        // the drawable shows at its own size under the user matrix.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            // CENTER scales uniformly to fit and centres: a 2000x1000 drawable in a 1000x1000 view
            // scales by 0.5 and shifts down 250.
            supportMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public final void applyMatrix() {
        displayMatrix.set(supportMatrix);
        // postConcat applies the user matrix after support, so zoom centres and pan offsets are in
        // view pixels.
        displayMatrix.postConcat(userMatrix);
        setImageMatrix(displayMatrix);
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // Reads only the user matrix's x scale, so the fit scale from support is not included; a
        // reset user matrix reads 1.
        return values[Matrix.MSCALE_X];
    }

    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // A request of 5 clamps to maxZoom 3; at a current scale of 1.5 the factor is then 2,
        // applied about the given point.
        scale = Math.max(minZoomLimit, Math.min(maxZoom, scale));
        float factor = scale / getScale();
        userMatrix.postScale(factor, factor, centerX, centerY);
        applyMatrix();
    }

    public void zoomTo(float scale, float centerX, float centerY, int durationMs) {
        zoomTo(scale, centerX, centerY);
    }

    public void zoomTo(float scale, int durationMs) {
        setScale(scale);
    }

    public void panBy(float dx, float dy) {
        userMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    public void panBy(float dx, float dy, int durationMs) {
        panBy(dx, dy);
    }
}
