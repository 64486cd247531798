/*
 * Draws the picture and, when enabled, a stroked border on top of it over the same bounds; with
 * filletState on, the clip and the border are both rounded. Each setter changes one field or the
 * paint and then invalidates. onDraw works out the bounds and corner radius from the current size
 * on every draw.
 */
package research.visulizations.collagemakerphotoeditor.data.bg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can draw a border round its picture, with a shadow under the border and
 * rounded (filleted) corners.
 */
public class BorderImageView extends ImageView {
    public boolean showBorder;
    public boolean filletState;
    public float borderWidth = 2;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final Path clip = new Path();

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // A software layer is used so the paint's shadow layer is drawn on the border stroke; on
        // older API levels, hardware rendering supports shadow layers only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
        invalidate();
    }

    public void setShadow(boolean shadow, float radius) {
        if (shadow) {
            borderPaint.setShadowLayer(radius, 0, 0, Color.GRAY);
        } else {
            borderPaint.clearShadowLayer();
        }
        invalidate();
    }

    public void setFilletState(boolean fillet) {
        this.filletState = fillet;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are inset by half the stroke, because a stroke is centred on its path. With
        // width 2 on a 200 x 100 view, the bounds run from 1,1 to 199,99.
        float half = borderWidth / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // The corner radius is one eighth of the shorter side, 100 / 8 = 12.5 in that example; a
        // radius of 0 gives square corners.
        float radius = filletState ? Math.min(getWidth(), getHeight()) / 8f : 0;
        if (filletState) {
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.save();
            // Clipping the picture to the same rounded shape keeps its corners from showing
            // outside the border.
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        // Drawn after the picture so the border lies on top. The stroke width is applied here
        // because setBorderWidth only stores the number.
        if (showBorder) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
