package unnamed;

import java.util.Arrays;

/**
 * Sobel edge detection: grayscale, then the gradient strength as white on black.
 */
public class SobelEdgeDetectionFilter extends MultiPassFilterRenderer {
    public SobelEdgeDetectionFilter() {
        super(Arrays.<ShaderProgram>asList(new GrayscaleFilter(),
                new ConvolutionFilter(ConvolutionFilter.GRADIENT + "    gl_FragColor = vec4(vec3(length(g)), 1.0);")));
    }
}
