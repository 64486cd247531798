package unnamed;

/**
 * Subtract blend of the second image over the first.
 */
public class BlendSubtractFilter extends SecondTextureFilter {
    public BlendSubtractFilter() {
        super(blend("", "c.rgb - d.rgb"));
    }
}
