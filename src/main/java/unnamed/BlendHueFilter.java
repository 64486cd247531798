package unnamed;

/**
 * Hue blend: the hue of the second image, the saturation and luminosity of the first.
 */
public class BlendHueFilter extends SecondTextureFilter {
    public BlendHueFilter() {
        super(blend(HSL, "setLum(setSat(d.rgb, sat(c.rgb)), lum(c.rgb))"));
    }
}
