package unnamed;

/**
 * Passes the image through at the given opacity (1 leaves it unchanged).
 */
public class NormalFilter extends ShaderProgram {
    public float opacity;

    public NormalFilter(float opacity) {
        super(VERTEX_SHADER, fragment("uniform lowp float opacity;",
                "    gl_FragColor = vec4(c.rgb, c.a * opacity);"));
        this.opacity = opacity;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("opacity"), opacity);
    }
}
