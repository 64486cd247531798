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
        setRotation(Rotation.NORMAL, false, false);
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        runOnDraw(new BitmapUploadTask(this,bitmap));
    }
    public void setRotation(final Rotation rotation,
                            final boolean flipHorizontal, final boolean flipVertical) {
        float[] textureCords = TextureCoords.getTextureCoords(rotation, flipHorizontal, flipVertical);

        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 8);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        floatBuffer.put(textureCords);
        floatBuffer.flip();
        textureBuffer = buffer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{
                textureId
        }, 0);
        textureId = -1;
    }

    @Override
    public void onDrawPrepare() {
        GLES20.glEnableVertexAttribArray(texCoord2Attrib);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(texture2Uniform, 3);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoord2Attrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    }

    @Override
    public void onInit() {
        super.onInit();
        texCoord2Attrib = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Uniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(texCoord2Attrib);

        if(bitmap != null){
            setBitmap(bitmap);
        }
    }

}
