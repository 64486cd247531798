/*
 * Builds a colour filter from a fragment shader handed to PreviewLoaderHost, plus five lookup
 * images registered right after it. Each pixel passes through the first strip, then a fixed
 * saturation matrix, then a centre-weighted blend with the second strip, then the third strip,
 * then a half mix with the fourth strip indexed by luma, and finally the fifth strip. Alpha is
 * always written as 1.0, so any transparency in the source is dropped.
 */
package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * Gets its texture handling from PreviewLoaderHost. This class supplies only the shader text and
 * the list of lookup images.
 */
public class BrannanFilter extends PreviewLoaderHost {

    /**
     * mat3 is filled column by column, so red out = 1.10515 r - 0.08805 g - 0.0171 b. The three
     * output rows sum to 1.0, 1.0 and 0.9977. A mid grey (0.5, 0.5, 0.5) therefore comes out with
     * r = g = 0.5 and b about 0.4989, so greys barely shift. Between the centre and d = 1 the
     * blowout weight follows smoothstep. At d = 0.5 that is 3·0.25 - 2·0.125 = 0.5, an even mix.
     */
    public BrannanFilter(Context context) {
        // The shader maps each channel through lookup strips sampled at y = 0.5. It applies the
        // saturation matrix, then blends in the blowout strip by distance from the centre. At the
        // centre, tc = (0,0) and d = 0, so the blowout result is used fully. At d >= 1, for
        // example a corner where d = 2, the unblown colour is kept. After that it applies the
        // contrast strip, mixes half-and-half with the luma lookup (weights .3 + .59 + .11 = 1.0),
        // and applies the screen strip last.
        super(context,
                "\n"
                        + " precision lowp float;\n"
                        + " \n"
                        + " varying highp vec2 textureCoordinate;\n"
                        + " \n"
                        + " uniform sampler2D inputImageTexture;\n"
                        + " uniform sampler2D inputImageTexture2;  //process\n"
                        + " uniform sampler2D inputImageTexture3;  //blowout\n"
                        + " uniform sampler2D inputImageTexture4;  //contrast\n"
                        + " uniform sampler2D inputImageTexture5;  //luma\n"
                        + " uniform sampler2D inputImageTexture6;  //screen\n"
                        + " \n"
                        + " mat3 saturateMatrix = mat3(\n"
                        + "                            1.105150,\n"
                        + "                            -0.044850,\n"
                        + "                            -0.046000,\n"
                        + "                            -0.088050,\n"
                        + "                            1.061950,\n"
                        + "                            -0.089200,\n"
                        + "                            -0.017100,\n"
                        + "                            -0.017100,\n"
                        + "                            1.132900);\n"
                        + " \n"
                        + " vec3 luma = vec3(.3, .59, .11);\n"
                        + " \n"
                        + " void main()\n"
                        + " {\n"
                        + "     \n"
                        + "     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                        + "     \n"
                        + "     vec2 lookup;\n"
                        + "     lookup.y = 0.5;\n"
                        + "     lookup.x = texel.r;\n"
                        + "     texel.r = texture2D(inputImageTexture2, lookup).r;\n"
                        + "     lookup.x = texel.g;\n"
                        + "     texel.g = texture2D(inputImageTexture2, lookup).g;\n"
                        + "     lookup.x = texel.b;\n"
                        + "     texel.b = texture2D(inputImageTexture2, lookup).b;\n"
                        + "     \n"
                        + "     texel = saturateMatrix * texel;\n"
                        + "     \n"
                        + "     \n"
                        + "     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n"
                        + "     float d = dot(tc, tc);\n"
                        + "     vec3 sampled;\n"
                        + "     lookup.y = 0.5;\n"
                        + "     lookup.x = texel.r;\n"
                        + "     sampled.r = texture2D(inputImageTexture3, lookup).r;\n"
                        + "     lookup.x = texel.g;\n"
                        + "     sampled.g = texture2D(inputImageTexture3, lookup).g;\n"
                        + "     lookup.x = texel.b;\n"
                        + "     sampled.b = texture2D(inputImageTexture3, lookup).b;\n"
                        + "     float value = smoothstep(0.0, 1.0, d);\n"
                        + "     texel = mix(sampled, texel, value);\n"
                        + "     \n"
                        + "     lookup.x = texel.r;\n"
                        + "     texel.r = texture2D(inputImageTexture4, lookup).r;\n"
                        + "     lookup.x = texel.g;\n"
                        + "     texel.g = texture2D(inputImageTexture4, lookup).g;\n"
                        + "     lookup.x = texel.b;\n"
                        + "     texel.b = texture2D(inputImageTexture4, lookup).b;\n"
                        + "     \n"
                        + "     \n"
                        + "     lookup.x = dot(texel, luma);\n"
                        + "     texel = mix(texture2D(inputImageTexture5, lookup).rgb, texel, .5);\n"
                        + "\n"
                        + "     lookup.x = texel.r;\n"
                        + "     texel.r = texture2D(inputImageTexture6, lookup).r;\n"
                        + "     lookup.x = texel.g;\n"
                        + "     texel.g = texture2D(inputImageTexture6, lookup).g;\n"
                        + "     lookup.x = texel.b;\n"
                        + "     texel.b = texture2D(inputImageTexture6, lookup).b;\n"
                        + "     \n"
                        + "     gl_FragColor = vec4(texel, 1.0);\n"
                        + " }\n"
        );
        // Five textures are registered, matching the five extra samplers inputImageTexture2 to
        // inputImageTexture6 in the shader.
        addTextureResources();
    }

    /**
     * Adds the lookup images for samplers 2 to 6. Their order follows the shader's sampler
     * comments: process, blowout, contrast, luma, screen.
     */
    public final void addTextureResources() {
        // This per-channel curve is read first, before the saturation matrix.
        addTextureResource(R.drawable.brannan_process);
        // This strip counts most near the centre, with weight 1 - smoothstep(d). At d = 0.25 that
        // is 1 - 0.15625, about 0.84.
        addTextureResource(R.drawable.brannan_blowout);
        // This per-channel curve is applied to the result of the centre blend.
        addTextureResource(R.drawable.brannan_contrast);
        // This strip is indexed once by luma rather than per channel, then averaged 50/50 with the
        // current colour. Pure red (1, 0, 0) reads it at x = 0.3.
        addTextureResource(R.drawable.brannan_luma);
        // This is the last per-channel curve, and its output goes straight to gl_FragColor.
        addTextureResource(R.drawable.brannan_screen);
    }
}
