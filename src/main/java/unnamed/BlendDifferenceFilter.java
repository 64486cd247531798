package unnamed;

/**
 * Difference blend of the second image over the first.
 */
public class BlendDifferenceFilter extends SecondTextureFilter {
    public BlendDifferenceFilter() {
        super(blend("", "abs(d.rgb - c.rgb)"));
    }
}
