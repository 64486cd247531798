package unnamed;

/**
 * Replaces the colours of the first image near colorToReplace by the second image: fully within
 * thresholdSensitivity, fading out over smoothing beyond it.
 */
public class BlendChromaKeyFilter extends SecondTextureFilter {
    public float thresholdSensitivity = 0.4f;
    public float smoothing = 0.1f;
    public float[] colorToReplace = {0.0f, 1.0f, 0.0f};

    public BlendChromaKeyFilter() {
        super(blend("uniform lowp float thresholdSensitivity;\nuniform lowp float smoothing;\nuniform lowp vec3 colorToReplace;",
                "mix(d.rgb, c.rgb, smoothstep(thresholdSensitivity, thresholdSensitivity + smoothing, distance(c.rgb, colorToReplace)))"));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("thresholdSensitivity"), thresholdSensitivity);
        setFloat(location("smoothing"), smoothing);
        setFloatVec3(location("colorToReplace"), colorToReplace);
    }
}
