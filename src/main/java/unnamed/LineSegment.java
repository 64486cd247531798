/*
 * Mutable line record in slope-intercept form, y = slope * x + intercept, plus a point on the
 * line. When vertical is set, callers use point.x in place of the slope and intercept, which
 * cannot describe such a line.
 */
package unnamed;

import android.graphics.PointF;

public class LineSegment {
    public double slope;
    
    public double intercept;
    
    public PointF point;
    
    /**
     * Starts false, so a line counts as vertical only after setVertical(true).
     */
    public boolean vertical = false;
    
    public void setPoint(PointF point) {
        this.point = point;
    }
    
    public double getSlope() {
        return slope;
    }
    
    public double getIntercept() {
        return intercept;
    }
    
    public PointF getPoint() {
        return point;
    }
    
    public void setSlope(double m) {
        slope = m;
    }
    
    public void setIntercept(double b) {
        intercept = b;
    }
    
    public boolean isVertical() {
        return vertical;
    }
    
    public void setVertical(boolean flag) {
        vertical = flag;
    }
    
}
