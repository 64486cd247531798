package unnamed;

import android.graphics.Canvas;

/**
 * What a ColorRenderer draws with: density is the number of rings, maxRadius the radius of the
 * outer ring, pointRadius the dot radius, gap the gap around each dot, alpha the alpha (0..1) and
 * brightness the HSV value.
 */
public class RenderState {
    public Canvas canvas;
    public int density;
    public float maxRadius;
    public float pointRadius;
    public float brightness;
    public float gap;
    public float alpha;
}
