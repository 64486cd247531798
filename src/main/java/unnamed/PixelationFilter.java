/*
 * Builds a pixelation shader. Before each draw it uploads the reciprocal output size and the block
 * size, so blocks are measured in output pixels.
 */
package unnamed;

/**
 * Fills square blocks of pixel by pixel output pixels with the colour at their centre.
 */
public class PixelationFilter extends ShaderProgram {
    public float pixel = 10;

    public PixelationFilter() {
        super(VERTEX_SHADER, fragment("uniform highp float imageWidthFactor;\n"
                + "uniform highp float imageHeightFactor;\n"
                + "uniform highp float pixel;",
                "    vec2 size = vec2(pixel * imageWidthFactor, pixel * imageHeightFactor);\n"
                + "    gl_FragColor = texture2D(inputImageTexture, size * floor(textureCoordinate / size) + size * 0.5);"));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Gives the block size in texture units. With pixel 10 and a 500-pixel-wide output, each
        // block spans 10 × 1/500 = 0.02 of the width. onOutputSizeChanged must run first, since a
        // zero width gives an infinite factor.
        setFloat(location("imageWidthFactor"), 1.0f / outputWidth);
        setFloat(location("imageHeightFactor"), 1.0f / outputHeight);
        setFloat(location("pixel"), pixel);
    }
}
