/*
 * Replaces each colour channel with one minus itself, keeping alpha.
 */
package unnamed;

/**
 * Inverts the colours.
 */
public class InvertFilter extends ShaderProgram {
    public InvertFilter() {
        super(VERTEX_SHADER, fragment("",
                "    gl_FragColor = vec4(1.0 - c.rgb, c.a);"));
    }
}
