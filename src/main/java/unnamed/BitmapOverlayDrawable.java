/*
 * Wraps one bitmap as a Drawable that paints it at its own pixel size from the canvas origin. The
 * constructor reads the bitmap's width and height once and builds the source rectangle from them;
 * a null bitmap gives a 0x0 drawable. The size getters report those stored values, and the alpha
 * and colour filter setters change the shared paint, which the next draw call then uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BitmapOverlayDrawable extends Drawable implements BitmapHolder
{
    /**
     * Reassigning this field later does not update the stored sizes or srcRect, which keep the
     * first bitmap's dimensions.
     */
    public Bitmap bitmap;
    public int intrinsicHeight;
    public int intrinsicWidth;
    /**
     * Dithering, anti-aliasing and bitmap filtering are set once here and apply to every draw.
     */
    public Paint paint;
    public Rect srcRect;
    public PorterDuffXfermode xferMode;
    public RectF dstRectF;
    public float scaleX;
    public float scaleY;

    public BitmapOverlayDrawable(Bitmap bitmap)
    {
        this.xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.scaleX = 100.0f;
        this.scaleY = 100.0f;
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            this.intrinsicWidth = this.bitmap.getWidth();
            this.intrinsicHeight = this.bitmap.getHeight();
        }
        else {
            this.intrinsicHeight = 0;
            this.intrinsicWidth = 0;
        }
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.srcRect = new Rect(0, 0, this.intrinsicWidth, this.intrinsicHeight);
        // Inset by half a pixel on each side; a 100x50 bitmap gives (0.5, 0.5, 99.5, 49.5).
        this.dstRectF = new RectF(0.5f, 0.5f, this.intrinsicWidth - 0.5f, this.intrinsicHeight - 0.5f);
    }

    public Bitmap getBitmap()
    {
        return this.bitmap;
    }

    @Override
    public void draw(final Canvas canvas)
    {
        // Drawing a recycled bitmap throws, so a recycled or null bitmap leaves the canvas
        // untouched.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // The same rectangle serves as source and destination, so the bitmap is drawn unscaled
            // from the origin, whatever bounds the drawable was given.
            canvas.drawBitmap(this.bitmap, this.srcRect, this.srcRect, this.paint);
        }
    }

    @Override
    public int getIntrinsicHeight()
    {
        return this.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return this.intrinsicWidth;
    }

    @Override
    public int getMinimumHeight()
    {
        return this.intrinsicHeight;
    }

    @Override
    public int getMinimumWidth()
    {
        return this.intrinsicWidth;
    }

    @Override
    public int getOpacity()
    {
        // Matches PixelFormat.TRANSLUCENT, since the bitmap may contain partly transparent pixels.
        return -3;
    }

    @Override
    public void setAlpha(final int n)
    {
        this.paint.setAlpha(n);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter)
    {
        this.paint.setColorFilter(colorFilter);
    }
}
