package unnamed;

/**
 * Multiplies the colour by 2 to the power exposure (0 leaves the image unchanged).
 */
public class ExposureFilter extends ShaderProgram {
    public float exposure;

    public ExposureFilter(float exposure) {
        super(VERTEX_SHADER, fragment("uniform highp float exposure;",
                "    gl_FragColor = vec4(c.rgb * pow(2.0, exposure), c.a);"));
        this.exposure = exposure;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("exposure"), exposure);
    }
}
