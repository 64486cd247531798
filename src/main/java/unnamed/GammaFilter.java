package unnamed;

/**
 * Raises each channel to the power gamma (1 leaves the image unchanged).
 */
public class GammaFilter extends ShaderProgram {
    public float gamma;

    public GammaFilter(float gamma) {
        super(VERTEX_SHADER, fragment("uniform lowp float gamma;",
                "    gl_FragColor = vec4(pow(c.rgb, vec3(gamma)), c.a);"));
        this.gamma = gamma;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("gamma"), gamma);
    }
}
