package unnamed;

/**
 * Divide blend of the second image over the first.
 */
public class BlendDivideFilter extends SecondTextureFilter {
    public BlendDivideFilter() {
        super(blend("", "c.rgb / max(d.rgb, 0.001)"));
    }
}
