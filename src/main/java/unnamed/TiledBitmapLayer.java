/*
 * Paints a background layer onto a canvas in one of three ways: a solid color when there is no
 * bitmap, the bitmap repeated in both directions when tiling is on, or the bitmap drawn unscaled
 * otherwise. setWidth and setHeight raise the maximum size limits, 640 by default, when a larger
 * value is set. Every draw with positive dimensions derives maxWidth from maxHeight and the
 * current aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class TiledBitmapLayer {
    public Bitmap paramBitmap;
    public Paint paint;
    public int width = 0;
    public int height = 0;

    public boolean tiled = false;

    public int maxHeight = 640; 

    public int maxWidth = 640;

    public int color;

    public TiledBitmapLayer(Bitmap paramBitmap) {
        this.paramBitmap = paramBitmap;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    public void setColor(int paramInt) {
        this.color = paramInt;
    }

    public void setWidth(int paramInt) {
        this.width = paramInt;
        if (paramInt > this.maxWidth)
            this.maxWidth = paramInt;
    }

    public void setHeight(int paramInt) {
        this.height = paramInt;
        if (paramInt > this.maxHeight) this.maxHeight = paramInt;
    }

    public void draw(Canvas paramCanvas) {
        // Both dimensions must be positive; otherwise nothing is drawn and maxWidth is left
        // unchanged.
        if ((this.height <= 0) || (this.width <= 0))
            return;
        // For example, width 300, height 200 and maxHeight 640 give 640 * 1.5 = 960.
        this.maxWidth = ((int)(this.maxHeight * ((float) this.width / this.height)));
        if (this.paramBitmap == null) {
            paramCanvas.drawColor(this.color);
            return;
        }
        if (this.tiled) {
            BitmapDrawable localBitmapDrawable = new BitmapDrawable(this.paramBitmap);
            localBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            localBitmapDrawable.setDither(true);
            localBitmapDrawable.setBounds(new Rect(0, 0, this.height, this.width));
            localBitmapDrawable.draw(paramCanvas);
            return;
        }
        Rect localRect2 = new Rect(0, 0, this.height, this.width);
        Rect localRect3 = new Rect(0, 0, this.height, this.width);
        // Source and destination rectangles are identical, so the bitmap is copied without
        // scaling, clipped to that region.
        paramCanvas.drawBitmap(this.paramBitmap, localRect2, localRect3, this.paint);
    }

    public int getHeight() {
        return this.height;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getWidth() {
        return this.width;
    }

    public void setTiled(boolean paramBoolean) {
        this.tiled = paramBoolean;
    }
}
