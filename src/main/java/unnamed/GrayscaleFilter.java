package unnamed;

/**
 * Replaces the colour by its luminance.
 */
public class GrayscaleFilter extends ShaderProgram {
    public GrayscaleFilter() {
        super(VERTEX_SHADER, fragment("",
                "    gl_FragColor = vec4(vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721))), c.a);"));
    }
}
