/*
 * Draws a hue-saturation color wheel onto params.canvas as dots on params.density concentric
 * rings, with x and y both centred at half the canvas width. Hue comes from each dot's angle in
 * degrees, saturation from ring radius over maxRadius, and value from params.brightness. Each
 * dot's position and HSV are also written into listeners in draw order, reusing existing entries
 * by index and appending new points only when the list runs short.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer extends BaseFilterState {
    public float[] hsv = new float[3];
    public Paint paint = Checkerboard.newPaintBuilder().getPaint();

    public void draw() {
        int count = this.listeners.size();
        float offset = ((float) this.params.canvas.getWidth()) / 2.0f;
        RenderState renderState = this.params;
        int type = renderState.density;
        float maxRadius = renderState.maxRadius;
        int previous = 0;
        for (int i = 0; i < type; i++) {
            // params.density rings are spread evenly out to params.maxRadius. For example, 5 rings
            // sit at 0, 0.25, 0.5, 0.75 and 1 times that radius.
            float radius = ((float) i) / ((float) (type - 1)) * maxRadius;
            float pointRadius = this.params.pointRadius;
            int segments = computeSegments(radius, pointRadius);
            for (int k = 0; k < segments; k++) {
                // Rings with even i are turned by half a segment, so dots stagger against the next
                // ring: with 6 segments on ring 0, dots sit at 30, 90, 150 degrees and so on.
                double angle = k * (2 * Math.PI) / segments + Math.PI / segments * ((i + 1) % 2);
                float x = (float) (((double) radius) * Math.cos(angle));
                float y = (float) (((double) radius) * Math.sin(angle));
                float posX = x + offset;
                float posY = y + offset;
                this.hsv[0] = (float) ((180.0d * angle) / Math.PI);
                this.hsv[1] = radius / maxRadius;
                this.hsv[2] = this.params.brightness;
                this.paint.setColor(Color.HSVToColor(this.hsv));
                this.paint.setAlpha(getAlpha());
                this.params.canvas.drawCircle(posX, posY, pointRadius - this.params.gap, this.paint);
                if (previous >= count) {
                    this.listeners.add(new HsvColorPoint(posX, posY, this.hsv));
                } else {
                    this.listeners.get(previous).setPositionAndHsv(posX, posY, this.hsv);
                }
                previous++;
            }
        }
    }
}
