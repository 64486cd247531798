package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Texture2Loader implements Runnable {
    public final PreviewLoaderHost owner;

    public Texture2Loader(PreviewLoaderHost previewLoaderHost) {
        this.owner = previewLoaderHost;
    }

    /**
     * Decodes only the first listed resource id, so that list must not be empty; the cropped
     * result replaces texture2Id.
     */
    public void run() {
        Bitmap b = BitmapFactory.decodeResource(PreviewLoaderHost.getContext(this.owner).getResources(), PreviewLoaderHost.getResourceIds(this.owner).get(0).intValue());
        this.owner.texture2Id = TextureLoader.loadTexture(b, -1, true);
    }
}
