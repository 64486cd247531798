package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the resource at index 3 of the host's id list and stores its compacted form in
 * texture5Id.
 */
public class Texture5Loader implements Runnable {
    public Texture5Loader(PreviewLoaderHost previewLoaderHost) {
        this.owner = previewLoaderHost;
    }

    @Override
    public void run() {
        // The host's id list must hold at least four entries.
        Bitmap bitmap = BitmapFactory.decodeResource(PreviewLoaderHost.getContext(this.owner).getResources(), PreviewLoaderHost.getResourceIds(this.owner).get(3).intValue());
        this.owner.texture5Id = TextureLoader.loadTexture(bitmap, -1, true);
    }

    public final PreviewLoaderHost owner;
}
