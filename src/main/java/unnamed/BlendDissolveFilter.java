package unnamed;

/**
 * Mixes the second image over the first by mixturePercent.
 */
public class BlendDissolveFilter extends MixBlendFilter {
    public BlendDissolveFilter() {
        super(blend("uniform lowp float mixturePercent;", "mix(c.rgb, d.rgb, mixturePercent)"));
    }
}
