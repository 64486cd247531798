/*
 * Declares one method taking four doubles and returning a double.
 */
package unnamed;

public interface Interpolator {
    public double interpolate(double a, double b, double c, double d);
}
