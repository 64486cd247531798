/*
 * Rotates each pixel's chroma in YIQ space by the field's angle, leaving luma Y as it is.
 */
package unnamed;

/**
 * Turns the hue by the given angle in degrees, rotating the chroma plane of YIQ.
 */
public class HueFilter extends ShaderProgram {
    public float hue;

    public HueFilter(float hue) {
        super(VERTEX_SHADER, fragment("uniform mediump float hueAdjust;\n"
                + "const mat3 toYiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312);\n"
                + "const mat3 toRgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703);",
                "    vec3 yiq = toYiq * c.rgb;\n"
                + "    float s = sin(hueAdjust), k = cos(hueAdjust);\n"
                + "    yiq.yz = mat2(k, s, -s, k) * yiq.yz;\n"
                + "    gl_FragColor = vec4(toRgb * yiq, c.a);"));
        this.hue = hue;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Degrees become radians here, so hue 90 gives s = 1 and k = 0 in the shader and (I, Q)
        // turns into (-Q, I); Y is untouched.
        setFloat(location("hueAdjust"), (float) Math.toRadians(hue));
    }
}
