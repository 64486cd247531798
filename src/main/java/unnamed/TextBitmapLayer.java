/*
 * Renders a TextDrawer's text into a padded bitmap and draws it as a frame layer. render sizes the
 * bitmap from the host's visible rect plus padding on every side and asks the host to draw into
 * it. draw paints that bitmap with the frame's transform and alpha. Width and height come from the
 * rendered bitmap, so they are 0 until render has produced one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.Royale.blazing.RPE.R;

public class TextBitmapLayer extends BitmapFrame {
    public TextDrawer host;
    public Bitmap bitmap;
    public int padding = 50;

    public TextBitmapLayer(TextDrawer host, int alpha) {
        super(alpha);
        this.host = host;
        // The dimension resource replaces the default of 50 pixels as soon as the layer is built.
        this.padding = (int) this.host.getContext().getResources().getDimension(R.dimen.show_text_padding);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (this.bitmap != null) {
            Matrix localMatrix = new Matrix(this.transform);

            if (this.sourceBitmap != null) {
                // The ratios are taken in floats. For example, 300/200 gives 1.5 and 100/200 gives
                // 0.5.
                float scale = (float) this.sourceBitmap.getWidth() / this.bitmap.getWidth();
                float heightScale = (float) this.sourceBitmap.getHeight() / this.bitmap.getHeight();

                // Keeping the smaller ratio fits the text bitmap inside the source bitmap in both
                // directions.
                if (scale >= heightScale) {
                    scale = heightScale;
                }

                // localMatrix is a copy of transform, so the frame's own matrix is not scaled
                // again on every draw.
                localMatrix.postScale(scale, scale);

            }

            Paint localPaint = new Paint();

            localPaint.setAlpha(this.alpha);

            localPaint.setAntiAlias(true);

            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, localMatrix, localPaint);
            }

        }

    }

    @Override
    public int getHeight() {
        if (this.bitmap != null) {
            return this.bitmap.getHeight();
        } else {
            return 0;
        }

    }

    @Override
    public int getWidth() {
        if (this.bitmap != null) {
            return this.bitmap.getWidth();
        } else {
            return 0;
        }

    }

    public TextDrawer getHost() {
        return this.host;
    }

    public void release() {
        if (this.host != null) {
            // With no host, both the shadow reset and the recycling are skipped.
            this.host.resetShadow();
            if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
        }

    }

    public void render() {
        int localRectWidth = this.host.computeVisibleRect().width();
        int localRectHeight = this.host.computeVisibleRect().height();

        // Padding goes on both sides: a 200x80 visible rect with padding 50 gives a 300x180
        // bitmap.
        int localBitmapWidth = localRectWidth + 2 * this.padding;
        int localBitmapHeight = this.padding * 2 + localRectHeight;

        // The offsets centre the host's bounds in the bitmap: bounds of 220x90 in that 300x180
        // bitmap give x = 40 and y = 45.
        int localx = (localBitmapWidth - this.host.getBounds().width()) / 2;
        int localy = (localBitmapHeight - this.host.getBounds().height()) / 2;
        // A zero or negative size skips bitmap creation and leaves any earlier bitmap in place.
        if ((localBitmapWidth > 0) && (localBitmapHeight > 0)) {
            // ARGB_4444 uses 16 bits per pixel, half the memory of ARGB_8888, at lower color
            // precision.
            this.bitmap = Bitmap.createBitmap(localBitmapWidth, localBitmapHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(this.bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            this.host.drawText(canvas, localx, localy);
        }
    }
}
