package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterState implements ColorRenderer {

    /**
     * Render params
     **/
    public RenderState params;
    /**
     * Color points
     **/
    public List<HsvColorPoint> listeners;

    /**
     * Constructor
     */
    public BaseFilterState() {
        this.listeners = new ArrayList<HsvColorPoint>();
    }

    @Override
    public RenderState getParams() {
        if (this.params == null) {
            this.params = new RenderState();
        }
        return this.params;
    }

    @Override
    public void setParams(final RenderState params) {
        // Replacing the params drops all color points collected under the previous params.
        this.params = params;
        this.listeners.clear();
    }

    @Override
    public List<HsvColorPoint> getListeners() {
        return this.listeners;
    }

    /**
     * int get alpha from params
     *
     * @return alpha in 0..255
     */
    public int getAlpha() {
        // Reads the field directly, not through getParams, so params must be set first or this
        // throws. With alpha in 0..1, 0.5 gives Math.round(127.5) = 128.
        return Math.round(this.params.alpha * 255);
    }

    /**
     * Compute segments
     * @param f1
     * @param f2
     * @return int val, at least 1
     */

    public int computeSegments(float f1, float f2) {
        // Adding 0.5 before the int cast rounds to nearest. For example, f2/f1 = 0.5 gives asin
        // 0.5236, then 5.85 + 0.5 = 6.35, so 6. If f2 > f1, asin is NaN, the cast gives 0, and the
        // result becomes 1.
        return Math.max(1, (int)(3.063052912151454 / Math.asin(f2 / f1) + 0.5D));
    }
}
