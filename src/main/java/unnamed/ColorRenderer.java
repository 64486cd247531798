package unnamed;

import java.util.List;

/**
 * Draws a colour wheel onto the canvas of its RenderState and keeps one HsvColorPoint per dot drawn.
 */
public interface ColorRenderer {
    RenderState getParams();

    void setParams(RenderState params);

    List<HsvColorPoint> getListeners();

    void draw();
}
