package unnamed;

/**
 * Overlay blend of the second image over the first.
 */
public class BlendOverlayFilter extends SecondTextureFilter {
    public BlendOverlayFilter() {
        super(blend("", "mix(2.0 * c.rgb * d.rgb, 1.0 - 2.0 * (1.0 - c.rgb) * (1.0 - d.rgb), step(0.5, c.rgb))"));
    }
}
