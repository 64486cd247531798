package unnamed;

/**
 * Linear burn blend of the second image over the first.
 */
public class BlendLinearBurnFilter extends SecondTextureFilter {
    public BlendLinearBurnFilter() {
        super(blend("", "c.rgb + d.rgb - 1.0"));
    }
}
