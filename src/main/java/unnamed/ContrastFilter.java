package unnamed;

/**
 * Scales each channel's distance from mid grey by contrast (1 leaves the image unchanged).
 */
public class ContrastFilter extends ShaderProgram {
    public float contrast;

    public ContrastFilter() {
        this(1.2f);
    }

    public ContrastFilter(float contrast) {
        super(VERTEX_SHADER, fragment("uniform lowp float contrast;",
                "    gl_FragColor = vec4((c.rgb - 0.5) * contrast + 0.5, c.a);"));
        this.contrast = contrast;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("contrast"), contrast);
    }
}
