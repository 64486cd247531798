/*
 * Runnable that decodes the third resource id in the host's list into a bitmap, passes it to
 * TextureLoader.loadTexture and keeps the result on the host. The list needs at least three
 * entries, or get(2) throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Texture4Loader implements Runnable {
    public final PreviewLoaderHost host;

    public Texture4Loader(PreviewLoaderHost previewLoaderHost) {
        this.host = previewLoaderHost;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeResource(PreviewLoaderHost.getContext(this.host).getResources(), PreviewLoaderHost.getResourceIds(this.host).get(2).intValue());
        // The result is stored straight into the host's texture4Id field.
        this.host.texture4Id = TextureLoader.loadTexture(bitmap, -1, true);
    }
}
