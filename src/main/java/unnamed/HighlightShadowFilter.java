/*
 * Shifts each pixel's luminance, brightening below 0.5 and darkening above it, with both fields
 * uploaded as uniforms on every draw.
 */
package unnamed;

/**
 * Lightens the shadows (shadows 0..1, 0 leaves them) and darkens the highlights (highlights 0..1, 1 leaves them).
 */
public class HighlightShadowFilter extends ShaderProgram {
    public float shadows;
    public float highlights;

    public HighlightShadowFilter(float shadows, float highlights) {
        // At l = 0.25, smoothstep(0, 0.5, l) is 0.5, so shadows 1 lifts l by 0.25 to 0.5; scaling
        // rgb by lit / l keeps the colour's ratios, and black becomes grey at lit.
        super(VERTEX_SHADER, fragment("uniform lowp float shadows;\n"
                + "uniform lowp float highlights;",
                "    float l = dot(c.rgb, vec3(0.3, 0.3, 0.4));\n"
                + "    float lit = clamp(l + shadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, l)) - (1.0 - highlights) * 0.5 * smoothstep(0.5, 1.0, l), 0.0, 1.0);\n"
                + "    gl_FragColor = vec4(l > 0.0 ? c.rgb * lit / l : vec3(lit), c.a);"));
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("shadows"), shadows);
        setFloat(location("highlights"), highlights);
    }
}
