package unnamed;

/**
 * Saturation blend: the saturation of the second image, the hue and luminosity of the first.
 */
public class BlendSaturationFilter extends SecondTextureFilter {
    public BlendSaturationFilter() {
        super(blend(HSL, "setLum(setSat(c.rgb, sat(d.rgb)), lum(c.rgb))"));
    }
}
