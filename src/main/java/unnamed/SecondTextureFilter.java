/*
 * Adds a second input image to a ShaderProgram: a bitmap is uploaded as a texture, then bound to
 * texture unit 3 with its own coordinate attribute before each draw, and deleted when the program
 * is destroyed. setRotation fills the second image's coordinate buffer. onInit looks up the shader
 * variables by name and queues the upload again for a bitmap set earlier. blend and HSL supply
 * shader source for two-input colour modes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SecondTextureFilter extends ShaderProgram {
    public int textureId = -1;

    public int texCoord2Attrib;
    public int texture2Uniform;

    public ByteBuffer textureBuffer;

    public Bitmap bitmap;

    public SecondTextureFilter(String shader){
        // The default vertex shader passes position through and copies both coordinate sets to
        // varyings, so the fragment shader only has to declare textureCoordinate2 and
        // inputImageTexture2.
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}",shader);
    }
    public SecondTextureFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Runs in the constructor so textureBuffer is never null when onDrawPrepare reads it.
        setRotation(Rotation.NORMAL, false, false);
    }

    /**
     * Luminosity, saturation and their setters of the non-separable blend modes.
     */
    public static final String HSL = "float lum(vec3 v) { return dot(v, vec3(0.3, 0.59, 0.11)); }\n"
            + "float sat(vec3 v) { return max(max(v.r, v.g), v.b) - min(min(v.r, v.g), v.b); }\n"
            + "vec3 setSat(vec3 v, float s) { return sat(v) > 0.0 ? (v - min(min(v.r, v.g), v.b)) * s / sat(v) : vec3(0.0); }\n"
            + "vec3 setLum(vec3 v, float l) {\n"
            + "    v += l - lum(v);\n"
            + "    float m = lum(v), lo = min(min(v.r, v.g), v.b), hi = max(max(v.r, v.g), v.b);\n"
            + "    if (lo < 0.0) v = m + (v - m) * m / (m - lo);\n"
            + "    if (hi > 1.0) v = m + (v - m) * (1.0 - m) / (hi - m);\n"
            + "    return v;\n"
            + "}";

    /**
     * A two-input fragment shader: c is the image's pixel, d the second image's, and the colour
     * becomes the expression rgb of the two.
     */
    public static String blend(String declarations, String rgb) {
        // c is not declared here and must come from the code that fragment wraps around this body;
        // rgb is clamped per channel, e.g. c.rgb + d.rgb with reds 0.7 and 0.5 gives 1.2, written
        // as 1.0, and alpha comes from c alone.
        return fragment("varying highp vec2 textureCoordinate2;\nuniform sampler2D inputImageTexture2;\n" + declarations,
                "    vec4 d = texture2D(inputImageTexture2, textureCoordinate2);\n"
                        + "    gl_FragColor = vec4(clamp(" + rgb + ", 0.0, 1.0), c.a);");
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap is kept so onInit can queue the upload again once the program exists; the
        // upload itself is handed to runOnDraw.
        runOnDraw(new BitmapUploadTask(this,bitmap));
    }
    public void setRotation(final Rotation rotation,
                            final boolean flipHorizontal, final boolean flipVertical) {
        float[] textureCoords = TextureCoords.getTextureCoords(rotation, flipHorizontal, flipVertical);

        // 8 floats of 4 bytes, two coordinates for each of four corners; the buffer is direct and
        // in native byte order because GL reads its memory as is, and flip sets the limit to the 8
        // values written.
        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 8);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        floatBuffer.put(textureCoords);
        floatBuffer.flip();
        // The byte buffer is kept rather than the float view; both share the same bytes, which
        // onDrawPrepare hands to GL.
        textureBuffer = buffer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{
                textureId
        }, 0);
        // -1 marks that no texture exists, matching the initial value.
        textureId = -1;
    }

    @Override
    public void onDrawPrepare() {
        GLES20.glEnableVertexAttribArray(texCoord2Attrib);
        // Texture unit 3 and the uniform value 3 must stay equal, or the sampler reads whatever
        // texture is bound to another unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(texture2Uniform, 3);
        // Rewound before each draw because GL reads from the buffer's current position.
        textureBuffer.position(0);
        // Two floats per vertex; a stride of 0 means the pairs are tightly packed.
        GLES20.glVertexAttribPointer(texCoord2Attrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The names must match the attribute and uniform in the shaders; glGetAttribLocation and
        // glGetUniformLocation return -1 for a name that is not found.
        texCoord2Attrib = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Uniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(texCoord2Attrib);

        if(bitmap != null){
            setBitmap(bitmap);
        }
    }

}
