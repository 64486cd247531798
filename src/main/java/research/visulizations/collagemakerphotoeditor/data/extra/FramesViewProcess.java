/*
 * Loads border bitmaps from assets when a BorderItem is set and paints them in onDraw. The owner
 * sets frameWidth and frameHeight and then calls setResource, which repaints; the view's own size
 * plays no part. Whether one or eight images were loaded decides which drawing branch runs.
 */
package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapUtils;
import unnamed.BorderItem;

/**
 * The border over the collage, drawn at frameWidth x frameHeight: an IMAGE border stretched over
 * that area, or a NINE border with its corner images in the corners and its edge images repeated
 * along the sides. frameWidth 0 or no resource draws nothing.
 */
public class FramesViewProcess extends View {
    public int frameWidth, frameHeight;
    public BorderItem currentRes;
    /** IMAGE: the one image; NINE: left, right, top, bottom, left-top, left-bottom, right-top, right-bottom. */
    public Bitmap[] images = new Bitmap[0];
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FramesViewProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(BorderItem res) {
        // The old bitmaps are recycled before the array is replaced, so each change of resource
        // frees the previous border.
        for (Bitmap image : images) {
            BitmapUtils.recycleBitmap(image, false);
        }
        currentRes = res;
        images = new Bitmap[0];
        if (res != null) {
            String[] paths = res.borderType == BorderItem.BorderType.IMAGE ? new String[]{res.imagePath}
                    : new String[]{res.leftPath, res.rightPath, res.topPath, res.bottomPath,
                    res.leftTopPath, res.leftBottomPath, res.rightTopPath, res.rightBottomPath};
            images = new Bitmap[paths.length];
            for (int i = 0; i < paths.length; i++) {
                // A null path leaves a null slot. width and height count a null slot as 0, so the
                // neighbouring pieces stretch to close the gap.
                images[i] = paths[i] == null ? null : BitmapUtils.decodeAssetBitmap(getResources(), paths[i]);
            }
        }
        invalidate();
    }

    public BorderItem getCurrentRes() {
        return currentRes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = frameWidth, h = frameHeight;
        // This check also covers the no-border case, in which frameWidth is 0.
        if (currentRes == null || w <= 0 || h <= 0) {
            return;
        }
        if (images.length == 1) {
            if (images[0] != null) {
                canvas.drawBitmap(images[0], null, new Rect(0, 0, w, h), paint);
            }
            return;
        }
        Bitmap lt = images[4], lb = images[5], rt = images[6], rb = images[7];
        int ltw = width(lt), lth = height(lt), rbw = width(rb), rbh = height(rb);
        // Each edge runs between the corners at its two ends. Example: with w 300, h 400, 20 x 20
        // corners and a left image 10 wide, the left edge fills 0,20 to 10,380.
        tile(canvas, images[0], 0, lth, width(images[0]), h - height(lb));
        tile(canvas, images[1], w - width(images[1]), height(rt), w, h - rbh);
        tile(canvas, images[2], ltw, 0, w - width(rt), height(images[2]));
        tile(canvas, images[3], width(lb), h - height(images[3]), w - rbw, h);
        // The corners are drawn last so they cover the ends of the edge strips.
        corner(canvas, lt, 0, 0);
        corner(canvas, lb, 0, h - height(lb));
        corner(canvas, rt, w - width(rt), 0);
        corner(canvas, rb, w - rbw, h - rbh);
    }

    private static int width(Bitmap b) {
        return b == null ? 0 : b.getWidth();
    }

    private static int height(Bitmap b) {
        return b == null ? 0 : b.getHeight();
    }

    private void corner(Canvas canvas, Bitmap b, int x, int y) {
        if (b != null) {
            canvas.drawBitmap(b, x, y, paint);
        }
    }

    /** Repeats the image over the rectangle, starting at its top left corner. */
    private void tile(Canvas canvas, Bitmap b, int left, int top, int right, int bottom) {
        if (b == null || right <= left || bottom <= top) {
            return;
        }
        // The shader repeats in both directions. It is translated to the rectangle's top left so
        // that the first tile starts there rather than at the canvas origin.
        BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        matrix.setTranslate(left, top);
        shader.setLocalMatrix(matrix);
        // Copying the paint keeps the filter flag without leaving a shader on the shared paint,
        // which corner also uses.
        Paint tilePaint = new Paint(paint);
        tilePaint.setShader(shader);
        canvas.drawRect(left, top, right, bottom, tilePaint);
    }
}
