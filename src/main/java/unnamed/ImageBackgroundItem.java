/*
 * Background item that decodes its own image for CACHE sources, reading the stored file path at
 * full size, and hands other sources to BackgroundItem. load reports its result through the
 * callback on the calling thread, and it decodes assets for RES and ASSERT.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageBackgroundItem extends BackgroundItem {
    public boolean cancelled = false;
    public boolean enableDownsample = true;
    public int sampleRatio = 0;

    /**
     * Decodes the file at str with inSampleSize i as ARGB_8888, so 1 keeps full size and 2 halves
     * each side. Any IOException, including a missing file, is printed and yields null.
     */
    public final Bitmap decodeSampledFile(Context context, String str, int i) {
        try {
            FileInputStream fileInputStream = new FileInputStream(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = i;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            return decodeStream;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Bitmap loadBitmap() {
        if (getPath() == null) {
            return null;
        }
        // loadBitmap checks getSourceType and getPath, while getBitmap below reads the source
        // field and getPath2.
        if (getSourceType() == ImageSourceItem.SourceType.CACHE) {
            return decodeSampledFile(this.context, getPath(), 1);
        }
        return super.loadBitmap();
    }

    @Override
    public Bitmap getBitmap() {
        if (this.source == ImageSourceItem.SourceType.CACHE) {
            return decodeSampledFile(this.context, getPath2(), 1);
        }
        return super.getBitmap();
    }

    @Override
    public void load(Context context, LoadCallback loadCallback) {
        // A null source reports failure but does not return; no branch below matches null, so
        // nothing else is reported.
        if (this.source == null && loadCallback != null) {
            loadCallback.onFailure();
        }
        if (this.source == ImageSourceItem.SourceType.RES) {
            if (loadCallback != null) {
                loadCallback.onLoaded(BitmapUtils.decodeAssetBitmap(getResources(), this.path2));
            }
        } else if (this.source == ImageSourceItem.SourceType.ASSERT) {
            if (loadCallback != null) {
                loadCallback.onLoaded(BitmapUtils.decodeAssetBitmap(getResources(), this.path2));
            }
        } else if (this.source == ImageSourceItem.SourceType.CACHE) {
            Bitmap decodeSampledFile = decodeSampledFile(context, getPath2(), 1);
            if (loadCallback != null) {
                loadCallback.onLoaded(decodeSampledFile);
            }
        }
    }
}
