/*
 * Emboss filter whose 3x3 convolution kernel is built from a strength, 2 by default.
 */
package unnamed;

public class EmbossFilter extends ConvolutionFilter {
    public float strength;

    /**
     * The entries always sum to 1, which keeps the brightness of flat areas. Strength 2 gives
     * -4,-2,0,-2,1,2,0,2,4.
     */
    public void applyStrength(float strength) {
        this.strength = strength;
        setKernel(new float[]{
                -2.0f * strength, -strength, 0,
                -strength, 1.0f, strength,
                0, strength, 2.0f * strength
        });
    }

    @Override
    public void onPreDraw() {
        // Rebuilding the kernel on each draw picks up direct changes to strength.
        super.onPreDraw();
        applyStrength(strength);
    }

    public EmbossFilter() {
        this(2.0f);
    }

    public EmbossFilter(float strength) {
        this.strength = strength;
    }
}
