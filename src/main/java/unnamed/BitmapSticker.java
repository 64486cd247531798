/*
 * Draws a bitmap as a frame element and reports its size from that bitmap, giving 0 by 0 while
 * none is set. Drawing reuses the inherited transform matrix and alpha. The text drawer it holds
 * is changed only by updateScale, which raises the text size by a factor chosen from the screen
 * width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import com.Royale.blazing.RPE.R;

public class BitmapSticker extends BitmapFrame {
    public int padding = 50;
    public Context context;
    public Bitmap bitmap;
    public TextDrawer textDrawer;

    public BitmapSticker(Context context, TextDrawer textDrawer) {
        super(50);

        this.context = context;
        this.textDrawer = textDrawer;
        // The resource dimension replaces the field's default of 50 and is truncated to an int.
        this.padding = (int) context.getResources().getDimension(R.dimen.show_text_padding);
    }

    @Override
    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }


    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Matrix m = transform;

            if (bitmap != null) {
                float wScale = bitmap.getWidth() / bitmap.getWidth();
                float hScale = bitmap.getHeight() / bitmap.getHeight();

                float scale = wScale < hScale ? wScale : hScale;

                m.postScale(scale, scale);
            }

            // The filter turns on anti-aliasing and bitmap filtering for the whole canvas, so the
            // bitmap stays smooth when the matrix scales or rotates it.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            Paint paint = new Paint();
            // alpha comes from the superclass, so any fade set there also applies to the bitmap.
            paint.setAlpha(alpha);
            paint.setAntiAlias(true);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, m, paint);
            }
        }
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public void updateScale() {
        int screenWidth = ScreenUtil.getScreenWidth(textDrawer.getContext());

        // Widths below 200 use 3.5, below 300 use 2.5 and below 350 use 2.0; any wider screen uses
        // 1.5. For example, a width of 250 turns text size 20 into 50.
        float proportion = 1.5f;

        if (screenWidth < 200) {
            proportion = 3.5f;
        } else if (screenWidth < 300) {
            proportion = 2.5f;
        } else if (screenWidth < 350) {
            proportion = 2.0f;
        }

        // The factor multiplies the current size, so calls compound: two calls at 1.5 give 2.25
        // times the starting size.
        textDrawer.setTextSize(textDrawer.getTextSize() * proportion);
    }
}
