package unnamed;

/**
 * Exclusion blend of the second image over the first.
 */
public class BlendExclusionFilter extends SecondTextureFilter {
    public BlendExclusionFilter() {
        super(blend("", "c.rgb + d.rgb - 2.0 * c.rgb * d.rgb"));
    }
}
