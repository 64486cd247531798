/*
 * Draws a two-by-two tile of white and light-gray squares and wraps it in a BitmapShader that
 * repeats in both directions, giving any Paint a checkerboard fill. PaintBuilder is a chaining
 * wrapper around one anti-aliased Paint; createCheckerBitmap uses it to paint the squares.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Builds a repeating checkerboard shader and paint helpers.
 */

public class Checkerboard {

    public static PaintBuilder newPaintBuilder() {
        return new PaintBuilder();
    }

    public static Shader createCheckerShader(int unitSize) {
        // even size, at least 8
        int checkerSize = Math.max(8, (unitSize / 2) * 2);
        Bitmap checkerBitmap = createCheckerBitmap(checkerSize);
        return new BitmapShader(checkerBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    public static Bitmap createCheckerBitmap(int checkerSize) {
        Paint p = newPaintBuilder().getPaint();
        Bitmap bitmap = Bitmap.createBitmap(checkerSize, checkerSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Half the bitmap side. For an odd size such as 9, 4.5 rounds to 5, and the second row and
        // column are cut off at the bitmap edge.
        int unitSize = Math.round(checkerSize / 2.f);
        for (int col = 0; col < 2; ++col) {
            for (int row = 0; row < 2; ++row) {
                // Squares where col+row is even (top-left and bottom-right) are white and the
                // other two gray, so repeated tiles alternate without a seam.
                if ((col + row) % 2 == 0) {
                    p.setColor(0xFFFFFFFF);
                } else {
                    p.setColor(0xFFD0D0D0);
                }
                canvas.drawRect(col * unitSize, row * unitSize,
                        (col + 1) * unitSize, (row + 1) * unitSize, p);
            }
        }
        return bitmap;
    }

    /**
     * Each setter returns this so calls can chain. getPaint returns the same Paint object each
     * time, so a setter called later also changes a Paint already handed out.
     */
    public static class PaintBuilder {
        public Paint paint;

        public PaintBuilder() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        public PaintBuilder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintBuilder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public PaintBuilder setStrokeWidth(float width) {
            paint.setStrokeWidth(width);
            return this;
        }

        public PaintBuilder setXfermode(PorterDuff.Mode mode) {
            // Builds a new PorterDuffXfermode on every call.
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public PaintBuilder setShader(Shader shader) {
            paint.setShader(shader);
            return this;
        }

        public Paint getPaint() {
            return paint;
        }
    }
}
