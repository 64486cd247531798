package unnamed;

/**
 * Soft light blend of the second image over the first.
 */
public class BlendSoftLightFilter extends SecondTextureFilter {
    public BlendSoftLightFilter() {
        super(blend("", "(1.0 - 2.0 * d.rgb) * c.rgb * c.rgb + 2.0 * d.rgb * c.rgb"));
    }
}
