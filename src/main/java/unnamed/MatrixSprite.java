package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One placed sticker: its host frame drawn through the frame's transform, which this sprite sets
 * up from the scale, base and translate matrices, in that order.
 */
public class MatrixSprite extends OverlayItem {
    public final BitmapFrame host;

    public MatrixSprite(BitmapFrame host, Matrix matrix, Matrix translate, Matrix scale) {
        this.host = host;
        host.transform.set(scale);
        host.transform.postConcat(matrix);
        host.transform.postConcat(translate);
    }

    public BitmapFrame getHost() {
        return host;
    }

    /**
     * True when the point, mapped back through the transform, lies on the host's bitmap.
     */
    public boolean containsPoint(float x, float y) {
        Matrix inverse = new Matrix();
        if (!host.transform.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= host.getWidth() && point[1] <= host.getHeight();
    }

    public void draw(Canvas canvas) {
        host.draw(canvas);
    }
}
