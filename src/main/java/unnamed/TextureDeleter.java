package unnamed;

import android.opengl.GLES20;

/**
 * Deletes the renderer's GL texture and resets its id to -1; it must run on the thread that holds
 * the GL context.
 */
public class TextureDeleter implements Runnable
{
  public final FilterRenderer renderer;
  
  public TextureDeleter(FilterRenderer renderer)
  {
    this.renderer = renderer;
  }
  
  @Override
  public void run()
  {
    GLES20.glDeleteTextures(1, new int[] { this.renderer.textureId }, 0);
    this.renderer.textureId = -1;
  }
}
