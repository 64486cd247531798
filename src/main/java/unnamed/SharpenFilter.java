/*
 * Sets up a fragment shader that sharpens each pixel by weighing it against the sum of its four
 * direct neighbours. Before each draw, onPreDraw uploads the strength and the size of one texel.
 */
package unnamed;

/**
 * Sharpens by weighing the pixel against its four neighbours; sharpness runs from -4 (blur) to 4.
 */
public class SharpenFilter extends ShaderProgram {
    public float sharpness;

    public SharpenFilter() {
        // For each channel the result is c*(1+4s) minus s times the neighbour sum. With s=1, a
        // centre of 0.5 and neighbours summing to 1.6 give 2.5-1.6=0.9. With s=0 the pixel is
        // unchanged.
        super(VERTEX_SHADER, fragment("uniform float sharpness;\n"
                + "uniform highp float imageWidthFactor;\n"
                + "uniform highp float imageHeightFactor;",
                "    vec2 dx = vec2(imageWidthFactor, 0.0), dy = vec2(0.0, imageHeightFactor);\n"
                + "    vec3 around = texture2D(inputImageTexture, textureCoordinate - dx).rgb + texture2D(inputImageTexture, textureCoordinate + dx).rgb\n"
                + "            + texture2D(inputImageTexture, textureCoordinate - dy).rgb + texture2D(inputImageTexture, textureCoordinate + dy).rgb;\n"
                + "    gl_FragColor = vec4(c.rgb * (1.0 + 4.0 * sharpness) - around * sharpness, c.a);"));
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("sharpness"), sharpness);
        // One over the output size is one texel in texture coordinates, for example 1/1000 for a
        // 1000-pixel-wide output.
        setFloat(location("imageWidthFactor"), 1.0f / outputWidth);
        setFloat(location("imageHeightFactor"), 1.0f / outputHeight);
    }
}
