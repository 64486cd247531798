package unnamed;

/**
 * Colour dodge blend of the second image over the first.
 */
public class BlendColorDodgeFilter extends SecondTextureFilter {
    public BlendColorDodgeFilter() {
        super(blend("", "c.rgb / max(1.0 - d.rgb, 0.001)"));
    }
}
