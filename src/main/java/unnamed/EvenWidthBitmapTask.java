/*
 * Uploads a bitmap as the renderer's texture, first padding it to an even width. It then records
 * the image size and refits the output, all through FilterRenderer's static accessors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class EvenWidthBitmapTask implements Runnable
{
  public final FilterRenderer worker;
  public final Bitmap source;
  public final boolean recycle;
  
  public EvenWidthBitmapTask(FilterRenderer renderer, Bitmap bitmap, boolean recycle)
  {
    this.worker = renderer;
    this.source = bitmap;
    this.recycle = recycle;
  }
  
  @Override
  public void run()
  {
    Bitmap resized = null;
    // An odd width gains one transparent column on the right: a 101×80 source becomes a 102×80
    // copy and the padding offset is 1.
    if (this.source.getWidth() % 2 == 1)
    {
      resized = Bitmap.createBitmap(this.source.getWidth() + 1, this.source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(resized);
      canvas.drawARGB(0, 0, 0, 0);
      canvas.drawBitmap(this.source, 0.0F, 0.0F, null);
      FilterRenderer.setPaddingOffset(this.worker, 1);
    }
    else
    {
      FilterRenderer.setPaddingOffset(this.worker, 0);
    }
    FilterRenderer.setTextureId(this.worker, TextureLoader.loadTexture(resized != null ? resized : this.source, FilterRenderer.getTextureId(this.worker), this.recycle));
    // The padded copy is local, so it is recycled once it has been uploaded.
    if (resized != null) {
      resized.recycle();
    }
    // The stored size is the source's, not the padded copy's: 101, not 102.
    FilterRenderer.setImageWidth(this.worker, this.source.getWidth());
    FilterRenderer.setImageHeight(this.worker, this.source.getHeight());
    FilterRenderer.fitImageToOutput(this.worker);
  }
}
