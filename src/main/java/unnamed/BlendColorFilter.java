package unnamed;

/**
 * Colour blend: the hue and saturation of the second image, the luminosity of the first.
 */
public class BlendColorFilter extends SecondTextureFilter {
    public BlendColorFilter() {
        super(blend(HSL, "setLum(d.rgb, lum(c.rgb))"));
    }
}
