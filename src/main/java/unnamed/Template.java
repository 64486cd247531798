package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage layout: a cell shape per photo on the 3060-unit square, with the inner spacing and
 * corner radius it starts with. Its thumbnail is drawn from the cells themselves.
 */
public class Template extends ImageSourceItem {
    public static final int THUMB_SIZE = 100;

    public List<CurveShape> shapes = new ArrayList<>();
    public int frameWidth;
    public float radius;

    public Template(String name, int frameWidth, float radius) {
        setAssetName(name);
        this.frameWidth = frameWidth;
        this.radius = radius;
    }

    public List<CurveShape> getShapes() {
        return shapes;
    }

    public float getRadius() {
        return radius;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    /** A new thumbnail on every call: the strip recycles the bitmaps it is given. */
    @Override
    public Bitmap loadBitmap() {
        Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        float scale = THUMB_SIZE / 3060f;
        for (CurveShape shape : shapes) {
            Path path = shape.buildPath(scale, scale, 0, 0, 1f);
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }
        return thumb;
    }
}
