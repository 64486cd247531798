/*
 * Draws the wheel onto params.canvas and keeps listeners in step with the dots. The k-th dot drawn
 * updates the k-th HsvColorPoint, or appends a new one when the list is shorter, so each dot has a
 * matching point.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Rings of HSV dots like ColorWheelRenderer, with dots that grow from half size at the centre to
 * full size on the outer ring, so the wheel opens like a flower.
 */
public class FlowerWheel extends BaseFilterState {
    public float[] hsv = new float[3];
    public Paint paint = Checkerboard.newPaintBuilder().getPaint();

    @Override
    public void draw() {
        int count = this.listeners.size();
        float offset = this.params.canvas.getWidth() / 2.0f;
        int rings = this.params.density;
        float maxRadius = this.params.maxRadius;
        int index = 0;
        for (int i = 0; i < rings; i++) {
            // Ring i sits at fraction i/(rings-1) of maxRadius; for example, 5 rings give 0, 0.25,
            // 0.5, 0.75 and 1.
            float fraction = i / (float) (rings - 1);
            float radius = fraction * maxRadius;
            // For example, pointRadius 20 on ring fraction 0.5 gives 20 * 0.75 = 15.
            float pointRadius = this.params.pointRadius * (0.5f + 0.5f * fraction);
            int segments = computeSegments(radius, pointRadius);
            for (int k = 0; k < segments; k++) {
                // Even-indexed rings are turned by half a segment so neighbouring rings
                // interleave; with 6 segments the shift is 30 degrees.
                double angle = k * 2 * Math.PI / segments + Math.PI / segments * ((i + 1) % 2);
                float posX = (float) (radius * Math.cos(angle)) + offset;
                float posY = (float) (radius * Math.sin(angle)) + offset;
                // A dot's angle becomes its hue and its ring fraction its saturation, while every
                // dot shares params.brightness.
                this.hsv[0] = (float) Math.toDegrees(angle);
                this.hsv[1] = fraction;
                this.hsv[2] = this.params.brightness;
                this.paint.setColor(Color.HSVToColor(this.hsv));
                this.paint.setAlpha(getAlpha());
                // The gap comes off the drawn radius only, leaving space between neighbouring
                // dots.
                this.params.canvas.drawCircle(posX, posY, pointRadius - this.params.gap, this.paint);
                // Points are reused by draw order, and one is created only for an index past the
                // list's size.
                if (index >= count) {
                    this.listeners.add(new HsvColorPoint(posX, posY, this.hsv));
                } else {
                    this.listeners.get(index).setPositionAndHsv(posX, posY, this.hsv);
                }
                index++;
            }
        }
    }
}
