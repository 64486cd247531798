package unnamed;

/**
 * Maps each colour through a 512x512 lookup image of 8x8 tiles of 64x64 (blue picks the tile,
 * red and green the place in it), mixed in by intensity.
 */
public class LookupFilter extends SecondTextureFilter {
    public float intensity = 1.0f;

    public LookupFilter() {
        super(fragment("uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp float intensity;",
                "    float blue = c.b * 63.0;\n"
                + "    vec2 tile1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
                + "    vec2 tile2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
                + "    vec2 inTile = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n"
                + "    vec4 mapped = mix(texture2D(inputImageTexture2, tile1 * 0.125 + inTile),\n"
                + "            texture2D(inputImageTexture2, tile2 * 0.125 + inTile), fract(blue));\n"
                + "    gl_FragColor = mix(c, vec4(mapped.rgb, c.a), intensity);"));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        setFloat(location("intensity"), intensity);
    }
}
