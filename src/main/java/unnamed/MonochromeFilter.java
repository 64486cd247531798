/*
 * Builds a shader filter that blends each pixel toward a tint worked out from its luminance, and
 * uploads the intensity and colour as uniforms before every draw.
 */
package unnamed;

/**
 * Tints the luminance with filterColor (its first three values), mixed in by intensity.
 */
public class MonochromeFilter extends ShaderProgram {
    public float intensity;
    public float[] color;

    public MonochromeFilter(float intensity, float[] color) {
        // The tint is an overlay-style curve. For luminance 0.25 it is 0.5 × filterColor, and for
        // 0.75 it is 1 − 0.5 × (1 − filterColor). Intensity 0 keeps the input, and 1 gives the
        // full tint.
        super(VERTEX_SHADER, fragment("uniform lowp float intensity;\n"
                + "uniform vec3 filterColor;",
                "    float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    vec3 tint = l < 0.5 ? 2.0 * l * filterColor : 1.0 - 2.0 * (1.0 - l) * (1.0 - filterColor);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, tint, intensity), c.a);"));
        this.intensity = intensity;
        this.color = color;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("intensity"), intensity);
        setFloatVec3(location("filterColor"), color);
    }
}
