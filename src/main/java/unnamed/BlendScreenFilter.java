package unnamed;

/**
 * Screen blend of the second image over the first.
 */
public class BlendScreenFilter extends SecondTextureFilter {
    public BlendScreenFilter() {
        super(blend("", "1.0 - (1.0 - c.rgb) * (1.0 - d.rgb)"));
    }
}
