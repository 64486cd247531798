package unnamed;

/**
 * Directional Sobel edges: the strength in red, the gradient direction in green and blue.
 */
public class DirectionalSobelEdgeFilter extends ConvolutionFilter {
    public DirectionalSobelEdgeFilter() {
        super(GRADIENT + "    gl_FragColor = vec4(length(g), normalize(g + 0.0001) * 0.5 + 0.5, 1.0);");
    }
}
