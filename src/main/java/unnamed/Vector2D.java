/*
 * Mutable, serializable pair of doubles used as a 2-D vector. subtract changes this vector in
 * place and returns it, so a caller that needs the original must clone first. clone returns a new
 * vector with the same components. equals compares the components exactly, and hashCode truncates
 * their sum, so equal vectors hash alike.
 */
package unnamed;

import java.io.Serializable;

public class Vector2D implements Serializable {

    public double x;
    public double y;

    public Vector2D() {
        this(0.0D, 0.0D);
    }

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Signed difference of the two vectors' polar angles, in radians and not normalised, so it
     * lies in (-2π, 2π). For example, (0, 1) against (1, 0) gives π/2.
     */
    public double angleDifference(Vector2D otherPt) {
        double v1 = Math.atan2(this.y, this.x);
        double v2 = Math.atan2(otherPt.y, otherPt.x);
        return v1 - v2;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public Vector2D subtract(Vector2D other) {
        this.x -= other.getX();
        this.y -= other.getY();
        return this;
    }

    public Object clone() {
        Vector2D vector2d = new Vector2D(this.x, this.y);
        return vector2d;
    }

    public boolean equals(Object object) {
        if(!(object instanceof Vector2D)) {
            return false;
        } else {
            Vector2D other = (Vector2D)object;
            return other.x == this.x && other.y == this.y;
        }
    }

    public int hashCode() {
        // For example, (1.5, 2.7) gives (int) 4.2 = 4.
        return (int)(this.x + this.y);
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("[Vector2D");
        buffer.append(" x:");
        buffer.append(this.x);
        buffer.append(" y:");
        buffer.append(this.y);
        buffer.append("]");
        return buffer.toString();
    }
}
