package unnamed;

/**
 * Darken blend of the second image over the first.
 */
public class BlendDarkenFilter extends SecondTextureFilter {
    public BlendDarkenFilter() {
        super(blend("", "min(c.rgb, d.rgb)"));
    }
}
