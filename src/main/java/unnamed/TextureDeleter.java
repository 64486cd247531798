package unnamed;

import android.opengl.GLES20;

/**
 * Runnable that frees the renderer's texture when run.
 */
public class TextureDeleter implements Runnable
{
  public final TextureWorker worker;
  
  public TextureDeleter(TextureWorker renderer)
  {
    this.worker = renderer;
  }
  
  @Override
  public void run()
  {
    // Frees the renderer's texture, then stores -1 in place of the freed id.
    GLES20.glDeleteTextures(1, new int[] { TextureWorker.getTextureId(this.worker) }, 0);
    TextureWorker.setTextureId(this.worker, -1);
  }
}
