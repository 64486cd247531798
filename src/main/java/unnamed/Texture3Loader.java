/*
 * Runnable that decodes the second resource id in the host's list into a bitmap, passes it to
 * TextureLoader.loadTexture and keeps the result on the host. The list needs at least two entries,
 * or get(1) throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Texture3Loader implements Runnable {
    public final PreviewLoaderHost host;

    public Texture3Loader(PreviewLoaderHost previewLoaderHost) {
        this.host = previewLoaderHost;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(PreviewLoaderHost.getContext(this.host).getResources(), PreviewLoaderHost.getResourceIds(this.host).get(1).intValue());
        // The result is stored straight into the host's texture3Id field.
        this.host.texture3Id = TextureLoader.loadTexture(bitmap, -1, true);
    }
}
