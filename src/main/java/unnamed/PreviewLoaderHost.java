package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the filters that read up to five image resources as extra textures,
 * inputImageTexture2 to inputImageTexture6 in the order they are added. The fields hold their
 * texture ids once uploaded.
 */
public class PreviewLoaderHost extends ShaderProgram {
    /**
     * Multiplies in half of a background texture (T2), then maps through two strips (T3, T4).
     */
    public static final String BACKGROUND_AND_MAPS = "    v = map(T4, map(T3, mix(v, v * at(T2), 0.5)));";

    public final Context context;
    public final List<Integer> resourceIds = new ArrayList<Integer>();
    public final int[] samplers = new int[5];
    public int texture2Id = -1;
    public int texture3Id = -1;
    public int texture4Id = -1;
    public int texture5Id = -1;
    public int texture6Id = -1;

    public PreviewLoaderHost(Context context, String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        this.context = context;
    }

    /**
     * A fragment shader that runs body on the input colour v, with the extra textures as T2 to
     * T6. at(T) reads a texture over the whole image, map(T, v) looks each channel up in a strip
     * texture, vignette(T) reads a strip by the distance from the centre, and edge() is that
     * squared distance (0 at the centre, 2 in the corners).
     */
    public static String shader(String body) {
        return fragment("uniform sampler2D inputImageTexture2, inputImageTexture3, inputImageTexture4,"
                + " inputImageTexture5, inputImageTexture6;\n"
                + "#define T2 inputImageTexture2\n#define T3 inputImageTexture3\n#define T4 inputImageTexture4\n"
                + "#define T5 inputImageTexture5\n#define T6 inputImageTexture6\n"
                + "const vec3 luma = vec3(0.299, 0.587, 0.114);\n"
                + "vec3 at(sampler2D t) {\n"
                + "    return texture2D(t, textureCoordinate).rgb;\n"
                + "}\n"
                + "vec3 map(sampler2D t, vec3 v) {\n"
                + "    return vec3(texture2D(t, vec2(v.r, 0.5)).r, texture2D(t, vec2(v.g, 0.5)).g, texture2D(t, vec2(v.b, 0.5)).b);\n"
                + "}\n"
                + "float edge() {\n"
                + "    vec2 p = 2.0 * textureCoordinate - 1.0;\n"
                + "    return dot(p, p);\n"
                + "}\n"
                + "vec3 vignette(sampler2D t) {\n"
                + "    return texture2D(t, vec2(edge() * 0.5, 0.5)).rgb;\n"
                + "}",
                "    vec3 v = c.rgb;\n" + body + "\n    gl_FragColor = vec4(v, c.a);");
    }

    public void addTextureResource(int drawableRes) {
        resourceIds.add(drawableRes);
    }

    public static Context getContext(PreviewLoaderHost host) {
        return host.context;
    }

    public static List<Integer> getResourceIds(PreviewLoaderHost host) {
        return host.resourceIds;
    }

    public int[] textureIds() {
        return new int[]{texture2Id, texture3Id, texture4Id, texture5Id, texture6Id};
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < 5; i++) samplers[i] = location("inputImageTexture" + (i + 2));
        int n = resourceIds.size();
        if (n > 0) runOnDraw(new Texture2Loader(this));
        if (n > 1) runOnDraw(new Texture3Loader(this));
        if (n > 2) runOnDraw(new Texture4Loader(this));
        if (n > 3) runOnDraw(new Texture5Loader(this));
        if (n > 4) runOnDraw(new Texture6Loader(this));
    }

    @Override
    public void onDrawPrepare() {
        int[] ids = textureIds();
        for (int i = 0; i < 5; i++) {
            if (ids[i] == -1) continue;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[i]);
            GLES20.glUniform1i(samplers[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(5, textureIds(), 0);
        texture2Id = texture3Id = texture4Id = texture5Id = texture6Id = -1;
    }
}
