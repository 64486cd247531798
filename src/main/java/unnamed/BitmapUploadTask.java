package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Uploads a two-input filter's second image on texture unit 3, once. The bitmap is kept, because
 * the filter posts this task again when it is initialized.
 */
public class BitmapUploadTask implements Runnable {
    public final SecondTextureFilter filter;
    public final Bitmap bitmap;

    public BitmapUploadTask(SecondTextureFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (filter.textureId == -1 && bitmap != null && !bitmap.isRecycled()) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            filter.textureId = TextureLoader.loadTexture(bitmap, -1, false);
        }
    }
}
