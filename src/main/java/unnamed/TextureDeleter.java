package unnamed;

import android.opengl.GLES20;

/**
 * Runnable that frees the renderer's texture when run.
 */
public class TextureDeleter implements Runnable
{
  public final GlRenderer worker;
  
  public TextureDeleter(GlRenderer renderer)
  {
    this.worker = renderer;
  }
  
  @Override
  public void run()
  {
    // Frees the renderer's texture, then stores -1 in place of the freed id.
    GLES20.glDeleteTextures(1, new int[] { GlRenderer.getTextureId(this.worker) }, 0);
    GlRenderer.setTextureId(this.worker, -1);
  }
}
