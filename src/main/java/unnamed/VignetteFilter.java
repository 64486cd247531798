/*
 * Blends each pixel toward a fixed colour by its texture-space distance from a centre point. The
 * four values live in fields and are pushed to the shader's uniforms before every draw.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Fades to vignetteColor between vignetteStart and vignetteEnd away from vignetteCenter.
 */
public class VignetteFilter extends ShaderProgram {
    public PointF center;
    public float[] color;
    public float start;
    public float end;

    public VignetteFilter(PointF center, float[] color, float start, float end) {
        // smoothstep keeps the pixel as it is where d is at most start, and gives the full colour
        // from end outward.
        super(VERTEX_SHADER, fragment("uniform lowp vec2 vignetteCenter;\n"
                + "uniform lowp vec3 vignetteColor;\n"
                + "uniform highp float vignetteStart;\n"
                + "uniform highp float vignetteEnd;",
                "    float d = distance(textureCoordinate, vignetteCenter);\n"
                + "    gl_FragColor = vec4(mix(c.rgb, vignetteColor, smoothstep(vignetteStart, vignetteEnd, d)), c.a);"));
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Sent on each draw, so a field changed between draws takes effect on the next one.
        setPoint(location("vignetteCenter"), center);
        setFloatVec3(location("vignetteColor"), color);
        setFloat(location("vignetteStart"), start);
        setFloat(location("vignetteEnd"), end);
    }
}
