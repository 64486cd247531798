package unnamed;

/**
 * Lighten blend of the second image over the first.
 */
public class BlendLightenFilter extends SecondTextureFilter {
    public BlendLightenFilter() {
        super(blend("", "max(c.rgb, d.rgb)"));
    }
}
