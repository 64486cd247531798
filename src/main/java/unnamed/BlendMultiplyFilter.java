package unnamed;

/**
 * Multiply blend of the second image over the first.
 */
public class BlendMultiplyFilter extends SecondTextureFilter {
    public BlendMultiplyFilter() {
        super(blend("", "c.rgb * d.rgb"));
    }
}
