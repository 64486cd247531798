/*
 * Pairs a point in the picker with an HSV color, and keeps the packed ARGB color in step with that
 * HSV value. The three HSV components are copied into its own array, so the caller's array isn't
 * kept.
 */
package unnamed;

import android.graphics.Color;

public class HsvColorPoint {
    public float x;
    public float y;
    public float[] hsv = new float[3];
    public float[] hsvCache;
    public int color;

    public HsvColorPoint(float x, float y, float[] hsv) {
        setPositionAndHsv(x, y, hsv);
    }

    /**
     * Returns the squared distance, which is enough for comparing which point is nearest without a
     * square root; for example, points (0,0) and (3,4) give 25.
     */
    public double distanceSquared(float x2, float y2) {
        double dx = this.x - x2;
        double dy = this.y - y2;
        return dx * dx + dy * dy;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] getHsv() {
        // This is the live internal array, so writing to it changes the HSV value, but color is
        // not recomputed.
        return hsv;
    }

    /**
     * Returns one shared cached array that each call overwrites; a caller that keeps the result
     * must copy it first.
     */
    public float[] getHsvWithValue(float value) {
        if (hsvCache == null) {
            hsvCache = hsv.clone();
        }
        hsvCache[0] = hsv[0];
        hsvCache[1] = hsv[1];
        hsvCache[2] = value;
        return hsvCache;
    }

    /**
     * hsv must hold at least three elements; color is recomputed from the copied values.
     */
    public void setPositionAndHsv(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        this.hsv[0] = hsv[0];
        this.hsv[1] = hsv[1];
        this.hsv[2] = hsv[2];
        color = Color.HSVToColor(this.hsv);
    }
}
