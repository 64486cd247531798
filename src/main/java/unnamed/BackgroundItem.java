/*
 * Describes a background image that can come from app assets, a raw resource or a downloaded copy
 * under the app's files directory, chosen by the source field. load hands a decoded bitmap to a
 * LoadCallback, getBitmap decodes directly and returns it, and isReady tells whether decoding can
 * go ahead. For ONLINE items, load and isReady both depend on getCachePath finding the file on
 * disk. Callers set path2, source, options and style before loading, and resId2 is assigned
 * directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BackgroundItem extends ImageSourceItem {


    public enum BackgroundTitleType {
        TITLE,
        SCALE
    }

    public BackgroundTitleType style;
    public String path2;
    public int resId2;
    public SourceType source;
    /** Decode options for the image in path2; null decodes it at full size. */
    public BitmapFactory.Options options;

    public interface LoadCallback {
        void onFailure();

        void onLoaded(Bitmap bitmap);
    }

    public String getPath2() {
        return path2;
    }

    public SourceType getSource() {
        return source;
    }


    /**
     * A null source reports onFailure and then matches no branch below. RES decodes path2 from
     * assets without options, ASSERT decodes path2 with options, and ONLINE decodes the cached
     * file. CACHE calls neither callback method. The callback runs on the calling thread.
     */
    public void load(Context context, LoadCallback callback) {
        if (source==null&&callback!=null)
        {
            callback.onFailure();
        }

        if (this.source == SourceType.RES) {
            if (callback != null) {
                callback.onLoaded(BitmapUtils.decodeAssetBitmap(getResources(), path2));
            }
        } else if (this.source == SourceType.ASSERT) {
            if (callback != null) {
                callback.onLoaded(BitmapUtils.decodeAssetWithOptions(getResources(), path2, options));
            }
        } else if (this.source == SourceType.ONLINE) {
            String cachePath = getCachePath(context);
            Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
            if (callback != null) {
                callback.onLoaded(bitmap);
            }
        }
    }


    /**
     * Creates files/material if it is missing. It returns files/material/<assetName>/<assetName>
     * only when that folder and that file both exist, and null otherwise. For an asset name "leaf"
     * the result ends in /material/leaf/leaf.
     */
    public final String getCachePath(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        File file = new File(dir + "/material");
        if (!file.exists()) {
            file.mkdir();
        }
        File dirFile = new File(dir + "/material/" + getAssetName());
        if (dirFile.exists()) {
            String path = dir + "/material/" + getAssetName() + "/" + getAssetName();
            File materialFile = new File(path);
            if (materialFile.exists()) {
                return path;
            }
        }
        return null;
    }


    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public void setSource(SourceType source) {
        this.source = source;
    }

    public void setOptions(BitmapFactory.Options options) {
        this.options = options;
    }


    public BackgroundTitleType getStyle() {
        return style;
    }

    public void setStyle(BackgroundTitleType style) {
        this.style = style;
    }


    /**
     * Unlike load, RES here decodes the raw resource resId2 rather than path2, and ASSERT ignores
     * options. ONLINE, CACHE and a null source give null.
     */
    public Bitmap getBitmap() {
        if (source == null) {
            return null;
        }
        if (source == SourceType.RES) {
            return BitmapUtils.decodeRawResource(getResources(), resId2);
        } else if (this.source == SourceType.ASSERT) {
            return BitmapUtils.decodeAssetBitmap(getResources(), path2);
        } else {
            return null;
        }
    }

    /**
     * RES, ASSERT, CACHE and a null source count as ready at once. ONLINE is ready only once
     * getCachePath finds the downloaded file, and any other value is not ready.
     */
    public boolean isReady(Context context) {
        if (this.source == SourceType.RES
                || this.source == SourceType.ASSERT
                || this.source == null
                || this.source == SourceType.CACHE) {
            return true;
        }
        if (this.source == SourceType.ONLINE) {
            String cachePath = getCachePath(context);
            return cachePath != null;
        }
        return false;
    }



}
