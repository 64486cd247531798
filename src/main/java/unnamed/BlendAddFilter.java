package unnamed;

/**
 * Add blend of the second image over the first.
 */
public class BlendAddFilter extends SecondTextureFilter {
    public BlendAddFilter() {
        super(blend("", "c.rgb + d.rgb"));
    }
}
