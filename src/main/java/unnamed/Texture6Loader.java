package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the resource at index 4 of the host's id list and stores its compacted form in
 * texture6Id.
 */
public class Texture6Loader implements Runnable {
    public Texture6Loader(PreviewLoaderHost previewLoaderHost) {
        this.owner = previewLoaderHost;
    }

    @Override
    public void run() {
        // The host's id list must hold at least five entries.
        Bitmap bitmap = BitmapFactory.decodeResource(PreviewLoaderHost.getContext(this.owner).getResources(), PreviewLoaderHost.getResourceIds(this.owner).get(4).intValue());
        this.owner.texture6Id = TextureLoader.loadTexture(bitmap, -1, true);
    }

    public final PreviewLoaderHost owner;
}
