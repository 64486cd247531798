/*
 * Builds a posterize shader and uploads the level count before each draw.
 */
package unnamed;

/**
 * Reduces each channel to colorLevels steps.
 */
public class PosterizeFilter extends ShaderProgram {
    public float colorLevels = 10;

    public PosterizeFilter() {
        super(VERTEX_SHADER, fragment("uniform highp float colorLevels;",
                "    gl_FragColor = vec4(floor(c.rgb * colorLevels + 0.5) / colorLevels, c.a);"));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("colorLevels"), colorLevels);
    }
}
