package unnamed;

/**
 * Moves the colour away from (above 1) or towards (below 1) its luminance.
 */
public class SaturationFilter extends ShaderProgram {
    public float saturation;

    public SaturationFilter(float saturation) {
        super(VERTEX_SHADER, fragment("uniform lowp float saturation;",
                "    gl_FragColor = vec4(mix(vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721))), c.rgb, saturation), c.a);"));
        this.saturation = saturation;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("saturation"), saturation);
    }
}
