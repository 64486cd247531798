package unnamed;

/**
 * Colour burn blend of the second image over the first.
 */
public class BlendColorBurnFilter extends SecondTextureFilter {
    public BlendColorBurnFilter() {
        super(blend("", "1.0 - (1.0 - c.rgb) / max(d.rgb, 0.001)"));
    }
}
