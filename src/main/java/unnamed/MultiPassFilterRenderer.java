/*
 * Chains several shader programs so each one's output feeds the next. Every pass except the last
 * renders into its own offscreen texture through a framebuffer, and the last pass draws to
 * whatever target is bound, using the caller's buffers. onOutputSizeChanged allocates one
 * framebuffer and texture pair per intermediate pass and must run before onDraw will draw
 * anything. onInit and onDestroy forward initialization and teardown to every filter in the list.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class MultiPassFilterRenderer
        extends ShaderProgram
{
    /**
     * Corners of the full clip-space square. Each pair lines up with the pair at the same index in
     * TEXTURE_COORDS, so the bottom-left vertex samples texture point (0,1).
     */
    public static final float[] VERTEX_COORDS = {
            -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F
        };
    public static final float[] TEXTURE_COORDS = {
            0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F
        };
    
    public final FloatBuffer flippedTextureBuffer;
    public final List<ShaderProgram> filters;
    public int[] framebuffers;
    public int[] textures;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    
    public MultiPassFilterRenderer(List<ShaderProgram> filters)
    {
        this.filters = filters;
        this.vertexBuffer.put(VERTEX_COORDS).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer.put(TEXTURE_COORDS).position(0);
        // A second coordinate set from TextureCoords, used only for the first pass when the filter
        // count is even.
        float[] flippedCoords = TextureCoords.getTextureCoords(Rotation.NORMAL, false, true);
        this.flippedTextureBuffer = ByteBuffer.allocateDirect(flippedCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.flippedTextureBuffer.put(flippedCoords).position(0);
    }
    
    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        super.onOutputSizeChanged(width, height);
        // Existing GL objects are deleted first, so repeated size changes do not leave the old
        // textures and framebuffers allocated.
        if (this.framebuffers != null) {
            releaseFramebuffers();
        }
        // One offscreen framebuffer/texture per pass except the last, which draws to the target
        this.framebuffers = new int[this.filters.size() - 1];
        this.textures = new int[this.filters.size() - 1];
        // With an empty filter list the sizes above become -1 and array creation throws
        // NegativeArraySizeException. With one filter the arrays are empty and only the final call
        // below runs.
        for (int i = 0; i < this.filters.size() - 1; i++)
        {
            this.filters.get(i).onOutputSizeChanged(width, height);
            GLES20.glGenFramebuffers(1, this.framebuffers, i);
            GLES20.glGenTextures(1, this.textures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[i]);
            // Passing null allocates an uninitialized RGBA texture of the output size as the
            // render target.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Unbinding restores the default texture and framebuffer, so later GL calls are not
            // affected by this setup.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        this.filters.get(this.filters.size() - 1).onOutputSizeChanged(width, height);
    }
    
    @Override
    public void onDestroy()
    {
        // Intermediate textures and framebuffers are deleted before the filters are destroyed and
        // before the base class cleans up.
        releaseFramebuffers();
        for (ShaderProgram filter : this.filters) {
            filter.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onInit()
    {
        super.onInit();
        for (ShaderProgram filter : this.filters)
           filter.init();
    	
    }
    
    public final void releaseFramebuffers()
    {
        if (this.textures != null)
        {
            GLES20.glDeleteTextures(this.textures.length, this.textures, 0);
            // Arrays are nulled after deletion, so a second call does nothing and onDraw skips
            // drawing until sizes are set again.
            this.textures = null;
        }
        if (this.framebuffers != null)
        {
            GLES20.glDeleteFramebuffers(this.framebuffers.length, this.framebuffers, 0);
            this.framebuffers = null;
        }
    }
    
    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer texCoordBuffer)
    {
        runPendingOnDrawTasks();
        // Nothing is drawn until the program is initialized and onOutputSizeChanged has created
        // the intermediate targets.
        if ((!isInitialized()) || (this.framebuffers == null) || (this.textures == null)) {
            return;
        }
        for (int i = 0; i < this.filters.size() - 1; i++)
        {
            ShaderProgram filter = this.filters.get(i);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[i]);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            FloatBuffer passTextureBuffer = this.textureBuffer;
            // The parity of the filter count picks the coordinates: with 2 filters, pass 0 uses
            // flippedTextureBuffer; with 3 filters it uses textureBuffer. Later intermediate
            // passes always use textureBuffer.
            if ((i == 0) && (this.filters.size() % 2 == 0)) {
                passTextureBuffer = this.flippedTextureBuffer;
            }
            filter.onDraw(textureId, this.vertexBuffer, passTextureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The texture just rendered becomes the input of the next pass.
            textureId = this.textures[i];
        }
        // Only the last filter uses the caller's cube and texture buffers, and it draws into
        // whatever framebuffer is bound, which is the default one after the loop.
        this.filters.get(this.filters.size() - 1).onDraw(textureId, cubeBuffer, texCoordBuffer);
    }
}
