package unnamed;

/**
 * Luminosity blend: the luminosity of the second image, the hue and saturation of the first.
 */
public class BlendLuminosityFilter extends SecondTextureFilter {
    public BlendLuminosityFilter() {
        super(blend(HSL, "setLum(c.rgb, lum(d.rgb))"));
    }
}
