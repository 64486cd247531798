package unnamed;

/**
 * Filters that read the 3x3 neighbourhood of each pixel: px(x, y) samples the pixel x columns
 * and y rows away. Without a shader of its own it convolves with a 3x3 kernel.
 */
public class ConvolutionFilter extends ShaderProgram {
    /**
     * Sobel gradient of the red channel, as vec2 g (horizontal, vertical).
     */
    public static final String GRADIENT = "    float tl = px(-1.0, -1.0).r, t = px(0.0, -1.0).r, tr = px(1.0, -1.0).r;\n"
            + "    float l = px(-1.0, 0.0).r, r = px(1.0, 0.0).r;\n"
            + "    float bl = px(-1.0, 1.0).r, b = px(0.0, 1.0).r, br = px(1.0, 1.0).r;\n"
            + "    vec2 g = vec2(tr + 2.0 * r + br - tl - 2.0 * l - bl, bl + 2.0 * b + br - tl - 2.0 * t - tr);\n";

    public float[] kernel;

    public ConvolutionFilter() {
        this("    vec4 sum = vec4(0.0);\n"
                + "    for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++)\n"
                + "        sum += px(float(j - 1), float(i - 1)) * convolutionMatrix[i][j];\n"
                + "    gl_FragColor = vec4(sum.rgb, c.a);");
    }

    public ConvolutionFilter(String body) {
        super(VERTEX_SHADER, fragment("uniform highp float texelWidth;\n"
                + "uniform highp float texelHeight;\n"
                + "uniform mediump mat3 convolutionMatrix;\n"
                + "vec4 px(float x, float y) {\n"
                + "    return texture2D(inputImageTexture, textureCoordinate + vec2(x * texelWidth, y * texelHeight));\n"
                + "}", body));
    }

    /**
     * The kernel is given row by row, top row first.
     */
    public void setKernel(float[] kernel) {
        this.kernel = kernel;
        setUniformMatrix3f(location("convolutionMatrix"), kernel);
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("texelWidth"), 1.0f / outputWidth);
        setFloat(location("texelHeight"), 1.0f / outputHeight);
        if (kernel != null) setKernel(kernel);
    }
}
