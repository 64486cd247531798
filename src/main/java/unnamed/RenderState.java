package unnamed;

import android.graphics.Canvas;

/**
 * What a ColorRenderer draws with: type is the number of rings, x the radius of the outer ring, y
 * the dot radius, scaleX the gap around each dot, scaleY the alpha (0..1) and rotation the HSV value.
 */
public class RenderState {
    public Canvas canvas;
    public int type;
    public float x;
    public float y;
    public float rotation;
    public float scaleX;
    public float scaleY;
}
