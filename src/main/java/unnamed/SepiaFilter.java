/*
 * Builds a sepia shader and sends the 4×4 colour matrix and the intensity before each draw, so a
 * change to either field shows on the next frame.
 */
package unnamed;

/**
 * Multiplies the colour by a sepia colour matrix, mixed in by intensity.
 */
public class SepiaFilter extends ShaderProgram {
    public float intensity = 1.0f;
    public float[] colorMatrix = {
            0.393f, 0.769f, 0.189f, 0.0f,
            0.349f, 0.686f, 0.168f, 0.0f,
            0.272f, 0.534f, 0.131f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};

    public SepiaFilter() {
        super(VERTEX_SHADER, fragment("uniform lowp mat4 colorMatrix;\n"
                + "uniform lowp float intensity;",
                "    gl_FragColor = mix(c, c * colorMatrix, intensity);"));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setUniformMatrix4f(location("colorMatrix"), colorMatrix);
        setFloat(location("intensity"), intensity);
    }
}
