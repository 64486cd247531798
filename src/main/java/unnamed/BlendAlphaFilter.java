package unnamed;

/**
 * Mixes the second image over the first by its alpha times mixturePercent.
 */
public class BlendAlphaFilter extends MixBlendFilter {
    public BlendAlphaFilter() {
        super(blend("uniform lowp float mixturePercent;", "mix(c.rgb, d.rgb, d.a * mixturePercent)"));
    }
}
